/*
 * Dialog listener for the No button that only dismisses the dialog; the listener passed to its
 * constructor is not kept.
 */
package app.listener;

import android.content.DialogInterface;

public class DeleteCancelClick implements DialogInterface.OnClickListener {

    public DeleteCancelClick(DeleteButtonClick deleteButtonClick) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
