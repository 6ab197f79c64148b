/*
 * Closes the creation screen by finishing the activity passed in at construction whenever the
 * attached view is clicked.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.CreationActivity;

public class CreationFinishClick implements View.OnClickListener {

    public final CreationActivity activity;

    public CreationFinishClick(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
