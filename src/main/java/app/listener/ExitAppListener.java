package app.listener;

import android.app.Dialog;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

public class ExitAppListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * Instance of the exit confirmation dialog
     */
    public final Dialog dialog;

    /**
     * Create a new launcher listener to request for application exit
     * @param activity The parent launcher activity
     * @param dialog Instance of the exit confirmation dialog
     */
    public ExitAppListener(LauncherActivity2 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Request for application exit
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activities finish, so its window is not left attached
        // to a finished activity.
        dialog.dismiss();
        // This is only a hint to the VM, and a collection is not guaranteed.
        System.gc();
        // Finishes this activity and those below it in the task with the same affinity.
        activity.finishAffinity();
    }
}
