/*
 * Handles a tap on the square option in the preview screen. It bounces and tints that icon, hides
 * the default backgrounds, stores Square in the shared static video orientation and asks the
 * preview activity to regenerate the video.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.ui.IconTint;
import picshow.moviemaker.photoslideshowmaker.R;

public class SquareOrientationListener implements View.OnClickListener {
    /**
     * The parent preview activity view
     */
    public final PreviewActivity activity;
    public SquareOrientationListener(PreviewActivity activity) {
        this.activity = activity;
    }
    /**
     * Switch the video to square and regenerate it
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.defaultSquare);
        PreviewActivity.hideDefaultBackgrounds(activity);
        IconTint.tint(activity, R.color.transparent, activity.defaultSquare);
        MyApplication unused = activity.app;
        // "Square" is capitalised, unlike the lowercase values the other orientation listeners
        // store.
        MyApplication.videoOrientation = "Square";
        PreviewActivity.regenerateVideoOf(activity);
    }
}
