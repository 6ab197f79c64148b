package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

public class ActivityRunnable implements Runnable {

    /**
     * The parent preview activity view
     */
    public final PreviewActivity activity;

    /**
     * Create a runnable that resets the preview of the activity
     * @param activity The parent preview activity view
     */
    public ActivityRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Reset the preview
     */
    @Override
    public void run() {
        // Runs on whichever thread calls run(). The activity is held until then.
        activity.resetPreview();
    }
}
