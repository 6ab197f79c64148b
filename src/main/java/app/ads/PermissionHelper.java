/*
 * Checks and requests the external storage permissions for an Activity. It can also show a
 * non-cancelable explanation dialog whose OK button fires the system request and stores
 * "marshmallow_permission_check" as false in the default preferences. The context passed in must
 * be an Activity, because the request casts it.
 */
package app.ads;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import picshow.moviemaker.photoslideshowmaker.R;

public class PermissionHelper {

    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    public Context context;
    public SharedPreferences prefs;
    public AlertDialog dialog;

    public PermissionHelper(Context context) {
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is tested, though both permissions are requested;
     * Context.checkSelfPermission needs API 23 or later.
     */
    public boolean needsPermission() {
        // check permissions.
        return context.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    public static void triggerRequest(final PermissionHelper p) {
        p.requestPermissions2();
    }



    /**
     * Request code 1 is the value the Activity's onRequestPermissionsResult receives for this
     * request.
     */
    public final void requestPermissions2() {
        ((Activity) context).requestPermissions(PERMISSIONS, 1);
    }

    public void showPermissionDialog() {
        final class PermissionDialogListener implements DialogInterface.OnClickListener {
            public void onClick(DialogInterface arg0, int arg1) {
                triggerRequest(PermissionHelper.this);
                // commit writes synchronously, so the flag is stored before onClick returns.
                prefsOf(PermissionHelper.this).edit().putBoolean("marshmallow_permission_check", false).commit();
            }
        }

        dialog = new AlertDialog.Builder(context, R.style.Theme_MovieMaker_AlertDialog)
                .setTitle(R.string.permission_check_title)
                .setMessage(R.string.permission_check_message)
                .setPositiveButton(R.string.ok, new PermissionDialogListener())
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * showPermissionDialog must have run first, since dialog starts null; isShowing is the
     * null-checked way to test beforehand.
     */
    public void dismiss() {
        dialog.dismiss();
    }

        public static SharedPreferences prefsOf(PermissionHelper p){ return p.prefs; }
}
