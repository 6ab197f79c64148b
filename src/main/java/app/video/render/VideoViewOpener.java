/*
 * Listens for the interstitial that OverlayFinishTask showed, and reaches the service and output
 * path through that task's render task.
 */
package app.video.render;

import android.content.Intent;

import app.ads.AdHelper;

import com.ValvoTix.Activity.VideoViewActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Opens the viewer for the rendered file once onAdClosed is called back after the interstitial.
 */
public class VideoViewOpener extends AdListener {
    public final OverlayFinishTask finishTask;

    public VideoViewOpener(OverlayFinishTask finishTask) {
        this.finishTask = finishTask;
    }

    @Override
    public void onAdClosed() {
        // Calls showInterstitial again with false, then starts the viewer with the same extras and
        // flag that OverlayFinishTask uses when no ad is shown.
        AdHelper.showInterstitial(this.finishTask.renderTask.service.getApplicationContext(), false);
        Intent viewIntent = new Intent(this.finishTask.renderTask.service.getApplicationContext(), VideoViewActivity.class);
        viewIntent.putExtra("filepath", this.finishTask.renderTask.service.cacheDir.getAbsolutePath());
        viewIntent.putExtra("backpressed", false);
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.finishTask.renderTask.service.startActivity(viewIntent);
    }
}
