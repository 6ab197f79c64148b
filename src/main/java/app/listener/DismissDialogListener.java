/*
 * Dismisses the stored dialog on each click of the view this listener is attached to.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

/**
 * Dismiss Dialog similar to DismissListener
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * The launcher activity argument is neither stored nor used; only the dialog is kept.
     */
    public DismissDialogListener(LauncherActivity2 activity, Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
