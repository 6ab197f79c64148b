/*
 * Dialog listener for the Yes button of the delete confirmation, reaching the creation screen
 * through the stored delete button listener.
 */
package app.listener;

import android.content.DialogInterface;

import com.ValvoTix.Activity.CreationActivity;

public class DeleteConfirmClick implements DialogInterface.OnClickListener {

    public final DeleteButtonClick delButtonClick;

    public DeleteConfirmClick(DeleteButtonClick delButtonClick) {
        this.delButtonClick = delButtonClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before deleteSelectedVideos is called on the activity.
        dialog.dismiss();
        CreationActivity.deleteSelectedVideos(delButtonClick.activity);
    }
}
