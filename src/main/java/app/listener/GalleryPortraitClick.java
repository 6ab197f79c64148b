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
        AdHelper.animateBounce(activity.nextButton);
        // The app flag and the static orientation string are both set before processing starts, so
        // it sees portrait.
        activity.app.isLandscape = false;
        MyApplication.orientation = "portrait";
        GalleryActivity.triggerProcessing(activity);
    }
}
