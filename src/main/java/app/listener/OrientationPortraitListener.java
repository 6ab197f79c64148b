/*
 * Handles a tap on the portrait option in the preview screen. It bounces that icon, hides the
 * default backgrounds, stores portrait in the shared static video orientation and requests video
 * regeneration. It tints the icon last.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.ui.IconTint;
import picshow.moviemaker.photoslideshowmaker.R;

public class OrientationPortraitListener implements View.OnClickListener {
    /**
     * The parent preview activity view
     */
    public final PreviewActivity activity;
    public OrientationPortraitListener(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Switch the video to portrait and regenerate it
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.defaultPortrait);
        PreviewActivity.hideDefaultBackgrounds(activity);
        MyApplication unused = activity.app;
        // The value "portrait" is lowercase like "landscape", unlike the "Square" stored by the
        // square listener.
        MyApplication.videoOrientation = "portrait";
        PreviewActivity.regenerateVideoOf(activity);
        IconTint.tint(activity, R.color.transparent, activity.defaultPortrait);
    }
}
