package app.listener;

import android.view.View;

import com.ValvoTix.Activity.MoreAppActivity;

public class FinishAffinityListener implements View.OnClickListener {

    /**
     * The parent app selector
     */
    public final MoreAppActivity activity;

    /**
     * Create a new exit listener for the parent activity
     * @param activity The parent app selector
     */
    public FinishAffinityListener(MoreAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Run the garbage collector and finish all activities of the task
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // Exceptions are printed and swallowed. A failed finish leaves the app open instead of
        // crashing the click.
        try {
            // This is only a hint to the VM.
            System.gc();
            activity.finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
