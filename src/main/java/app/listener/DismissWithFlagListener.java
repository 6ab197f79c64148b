package app.listener;

import android.app.Dialog;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

public class DismissWithFlagListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * Reference to the target view
     */
    public final Dialog dialog;

    /**
     * Create a new flag setting dismiss listener for the dialog
     * @param activity The parent launcher activity
     * @param dialog Reference to the target view
     */
    public DismissWithFlagListener(LauncherActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Set the dialog flag and dismiss the dialog
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // Stores the same flag as OpenLinkListener. Closing the dialog without following the link
        // also marks it shown.
        activity.prefManager.setDialogShown(true);
        dialog.dismiss();
    }
}
