package app.core.listener;

import android.view.View;

import com.ValvoTix.Activity.MoreAppActivity;

public class CancelListener implements View.OnClickListener {

    /**
     * Reference to the parent activity
     */
    public final MoreAppActivity activity;

    /**
     * Create a new cancel listener for the parent activity
     * @param activity The parent activity
     */
    public CancelListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Close the more-apps screen; the screen below it is shown next
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
