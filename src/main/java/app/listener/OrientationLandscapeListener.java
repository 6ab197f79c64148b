/*
 * Handles a tap on the landscape option in the preview screen. It bounces and tints that icon,
 * hides the default backgrounds, sets the shared video orientation to landscape, and asks the
 * preview activity to regenerate the video.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.ui.IconTint;
import picshow.moviemaker.photoslideshowmaker.R;

public class OrientationLandscapeListener implements View.OnClickListener {
    /**
     * The parent preview activity view
     */
    public final PreviewActivity activity;
    public OrientationLandscapeListener(PreviewActivity activity) {
        this.activity = activity;
    }
    /**
     * Switch the video to landscape and regenerate it
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.defaultLandscape);
        PreviewActivity.hideDefaultBackgrounds(activity);
        IconTint.tint(activity, R.color.transparent, activity.defaultLandscape);
        MyApplication unused = activity.app;
        // This static field is shared across the app, and it is set before regenerateVideoOf is
        // called.
        MyApplication.videoOrientation = "landscape";
        PreviewActivity.regenerateVideoOf(activity);
    }
}
