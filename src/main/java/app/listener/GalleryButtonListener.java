package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.MyApplication;

import app.ads.AdHelper;

public class GalleryButtonListener implements View.OnClickListener {

    /**
     * The parent launcher view
     */
    public final LauncherActivity2 activity;
    /**
     * Reference to the view
     */
    public final RelativeLayout layout;

    /**
     * Create a new gallery opener for the parent app at the assigned layout
     * @param activity The parent launcher view
     * @param layout Reference to the layout
     */
    public GalleryButtonListener(LauncherActivity2 activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    /**
     * Open the in-app gallery activity, through the ad callback when an ad is shown
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(layout);
        boolean show = activity.adManager.isShowing();
        // While the ad manager is showing, a click only dismisses it. A second click is needed to
        // reach the gallery.
        if (show) {
            activity.adManager.dismiss();
        } else {
            LauncherActivity2.dismissAdFromActivity(activity);
            // If an interstitial was shown, opening the gallery waits for the callback. Otherwise
            // it opens at once. Each click opens the gallery at most once.
            boolean isShown = AdHelper.showInterstitial(activity, true);
            if (isShown) {
                MyApplication.interstitialAd.setAdListener(new GalleryOpenCallback(this));
            } else {
                activity.startActivity(new Intent(activity, GalleryActivity.class));
            }
        }
    }
}
