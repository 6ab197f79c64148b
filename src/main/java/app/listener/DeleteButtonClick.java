/*
 * Handles the delete button on the creation screen: with nothing selected it shows a short toast,
 * otherwise it asks for confirmation in a dialog. Yes hands off to DeleteConfirmClick, which runs
 * the deletion through this listener's activity, and No to DeleteCancelClick, which only
 * dismisses.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ValvoTix.Activity.CreationActivity;

import app.ads.AdHelper;

public class DeleteButtonClick implements View.OnClickListener {

    public final CreationActivity activity;

    public DeleteButtonClick(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.deleteButton);
        if (activity.selectedVideos.size() == 0) {
            Toast.makeText(activity, "Please Select Video", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is built on the activity's own activity field rather than on this
            // listener's activity reference.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);

            builder.setMessage("Your video will be deleted permanently.\n\nAre you sure want to Delete ?");
            builder.setTitle("Confirmation");

            DeleteConfirmClick confirmListener = new DeleteConfirmClick(this);
            builder.setPositiveButton("Yes", confirmListener);

            DeleteCancelClick cancelListener = new DeleteCancelClick(this);
            builder.setNegativeButton("No", cancelListener);

            builder.create().show();
        }
    }
}
