package app.video.render;

import android.content.Intent;

import app.ads.AdHelper;

import com.ValvoTix.Activity.VideoViewActivity;

/**
 * Opens the viewer for the rendered file once a() is called back after the interstitial.
 */
public class VideoViewOpener extends d.f.b.a.a.b_2 {
    public final OverlayFinishTask finishTask;

    public VideoViewOpener(OverlayFinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void a() {
        AdHelper.showInterstitial(this.finishTask.renderTask.service.getApplicationContext(), false);
        Intent viewIntent = new Intent(this.finishTask.renderTask.service.getApplicationContext(), VideoViewActivity.class);
        viewIntent.putExtra("filepath", this.finishTask.renderTask.service.cacheDir.getAbsolutePath());
        viewIntent.putExtra("backpressed", false);
        // A Service is not an Activity, so the new-task flag is required to start one.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.finishTask.renderTask.service.startActivity(viewIntent);
    }
}
