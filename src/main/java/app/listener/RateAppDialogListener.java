package app.listener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

import app.ads.SharedHelpers;

public class RateAppDialogListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * The rate dialog
     */
    public final Dialog dialog;

    /**
     * Create a new app rater for the parent activity
     * @param activity The parent launcher activity
     * @param dialog The rate dialog
     */
    public RateAppDialogListener(LauncherActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Open the app's Play Store page, store the rate flag and dismiss the dialog
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // The store page URL ends with this app's own package name. If the launch throws, the flag
        // below is not stored and the dialog stays open.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // RateAppListener sets the same "RateDialog" key.
        SharedHelpers.putBoolean(activity.getApplicationContext(), "RateDialog", true);
        dialog.dismiss();
    }
}
