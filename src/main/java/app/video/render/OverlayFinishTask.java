/*
 * Runs on the UI thread after the watermark render succeeds. It either hands the opening of the
 * viewer to an interstitial ad listener or opens the viewer at once. It then closes the progress
 * screen, deletes the overlay file and the .lastvideos contents, and stops the service.
 */
package app.video.render;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import app.ads.AdHelper;
import app.ads.PathHelper;

import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.Activity.VideoViewActivity;
import com.ValvoTix.MyApplication;

import java.io.File;

public class OverlayFinishTask implements Runnable {
    public final OverlayRenderTask renderTask;

    public OverlayFinishTask(OverlayRenderTask renderTask) {
        this.renderTask = renderTask;
    }

    @Override
    public void run() {
        // A true result means an interstitial is being shown, so opening the viewer waits until
        // VideoViewOpener gets onAdClosed.
        boolean adShown = AdHelper.showInterstitial(renderTask.service.getApplicationContext(), true);

        if (adShown) {
            MyApplication.interstitialAd.setAdListener(new VideoViewOpener(this));
        } else {
            Intent viewIntent = new Intent(this.renderTask.service.getApplicationContext(), VideoViewActivity.class);
            // The viewer receives cacheDir, which holds the final video's path, not a cache
            // folder.
            viewIntent.putExtra("filepath", this.renderTask.service.cacheDir.getAbsolutePath());
            viewIntent.putExtra("backpressed", false);
            // NEW_TASK is required because the activity is started from a service context.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.renderTask.service.startActivity(viewIntent);
        }

        Activity activity = ProgressActivity.activity;
        // The static activity reference may be null if the progress screen is already gone, so it
        // is checked before finish.
        if (activity != null) {
            activity.finish();
        }

        if (this.renderTask.outputFile.exists()) {
            this.renderTask.outputFile.delete();
        }

        // Only the entries directly inside .lastvideos are deleted; the folder itself is kept.
        File parent = new File(PathHelper.baseDir, ".lastvideos");
        if (parent.exists()) {
            File[] files = parent.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }

        // Stopping the service runs even when the viewer is still waiting on the ad, because the
        // listener holds its own reference to the service.
        this.renderTask.service.stopSelf();
        Log.e("onFinish: ", "onFinish");
    }
}
