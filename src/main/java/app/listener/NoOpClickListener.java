package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

/**
 * Ignores clicks. The activity argument is not kept.
 */
public class NoOpClickListener implements View.OnClickListener {

    /**
     * Create a new click listener for the parent activity
     * @param activity The parent view
     */
    public NoOpClickListener(PreviewActivity activity) {
    }

    /**
     * Does nothing
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
    }
}
