/*
 * Turns FFmpeg statistics from the watermark stage into a percentage of the service's
 * videoDuration. It logs each value and posts those below 100 to the progress screen as a
 * RenderProgressTask.
 */
package app.video.render;

import android.util.Log;

import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.service.CreateVideoService;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class OverlayProgressListener implements StatisticsCallback {
    public final OverlayRenderTask overlayTask;

    public OverlayProgressListener(OverlayRenderTask overlayTask) {
        this.overlayTask = overlayTask;
    }

    @Override
    public void apply(Statistics statistics) {
        // A duration of 20 gives 20000, so a time of 5000 reports 25.
        int duration = (int) (overlayTask.service.videoDuration * 1000.0F);
        // Integer division truncates, so a time of 5199 against 20000 still reports 25.
        int progress = (statistics.getTime() * 100) / duration;
        Log.e(CreateVideoService.TAG, "pro ==> " + progress);

        // Values of 100 or more are logged but not shown.
        if (progress < 100) {
            ProgressActivity.activity.runOnUiThread(new RenderProgressTask(this, progress));
        }
    }
}
