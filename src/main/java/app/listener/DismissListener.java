/*
 * Dismisses the dialog given at construction each time the view it listens to is clicked.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

/**
 * Dismiss the dialog box
 */
public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
