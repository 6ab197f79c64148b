package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

/**
 * Click handler for a link dialog. One click closes the dialog, stores the shown flag and opens
 * the link.
 */
public class OpenLinkListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * Instance of the dialog view
     */
    public final Dialog dialog;
    /**
     * The URL link
     */
    public final String url;

    /**
     * Create a new open link listener for the launcher activity
     * @param activity The parent launcher activity
     * @param dialog Instance of the dialog view
     * @param url The URL link
     */
    public OpenLinkListener(LauncherActivity2 activity, Dialog dialog, String url) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
    }

    /**
     * Dismiss the dialog, set the dialog flag and open the URL link
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // The dialog is dismissed and the flag stored before the launch. Both stay done even if no
        // app can open the URL and startActivity throws.
        dialog.dismiss();
        activity.prefManager.setDialogShown(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
