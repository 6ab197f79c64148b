package app.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.ValvoTix.Activity.LauncherActivity2;

import app.ads.AdHelper;

/**
 * Click listener for a launcher button
 */
public class LauncherButtonListener implements View.OnClickListener {

    /**
     * Instance of the launcher view
     */
    public final LauncherActivity2 activity;
    /**
     * The layout to animate
     */
    public final RelativeLayout layout;

    /**
     * Class constructor
     * @param activity The parent Activity
     * @param layout Instance of an layout view
     */
    public LauncherButtonListener(LauncherActivity2 activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Dismiss the ad manager if it is showing, otherwise open the creations
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(layout);
        // Same rule as the gallery button. A showing ad manager is only dismissed. Creations open
        // only on a click made while it is hidden.
        boolean show = activity.adManager.isShowing();
        if (show) {
            activity.adManager.dismiss();
        } else {
            LauncherActivity2.openCreationFromActivity(activity);
        }
    }
}
