package app.listener;

import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

public class LauncherActionListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;

    /**
     * Create a new listener for the parent activity
     * @param activity The parent launcher activity
     */
    public LauncherActionListener(LauncherActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Open the app selection page in the parent activity
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // The launcher's static helper does all the work. This listener only passes it the
        // activity on click.
        LauncherActivity2.openMoreAppsFromActivity(activity);
    }
}
