package app.listener;

import android.content.Intent;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.Activity.VideoViewActivity;

public class VideoBackListener implements View.OnClickListener {

    /**
     * The activity view
     */
    public final VideoViewActivity activity;

    /**
     * Create a new back listener for the activity
     * @param activity The activity view
     */
    public VideoBackListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Return to the launcher unless the back flag is set, then finish
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // When backPressed is set, only this screen finishes. Otherwise the launcher is started
        // first. This activity ends either way.
        if (!VideoViewActivity.backPressed) {
            Intent intent = new Intent(activity, LauncherActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
