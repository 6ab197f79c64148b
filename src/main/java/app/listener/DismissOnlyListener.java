/*
 * Dismisses the stored dialog on click and does nothing else.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

public class DismissOnlyListener implements View.OnClickListener {

    public final Dialog dialog;

    /**
     * The activity argument is not stored or used; only the dialog is kept.
     */
    public DismissOnlyListener(LauncherActivity2 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
