/*
 * Handles the next button on the gallery by recording portrait orientation on both the application
 * instance and the static MyApplication field, then calling startPortrait.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.MyApplication;

import app.ads.AdHelper;

public class GalleryPortraitClick implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryPortraitClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.iv_next);
        activity.application.isLandscape = false;
        MyApplication.videoOrientation = "portrait";
        GalleryActivity.startPortrait(activity);
    }
}
