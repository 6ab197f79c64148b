package app.listener;

import android.view.View;

import com.ValvoTix.Activity.TextnewActivity;

public class FinishTextListener implements View.OnClickListener {

    /**
     * The parent activity view
     */
    public final TextnewActivity activity;

    /**
     * Create a new finish listener for the parent activity
     * @param activity The parent activity view
     */
    public FinishTextListener(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * End the current activity to allow navigation to the previous one
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // Only this activity ends. The one below it in the back stack is shown next.
        activity.finish();
    }
}
