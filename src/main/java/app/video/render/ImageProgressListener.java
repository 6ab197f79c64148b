/*
 * Turns FFmpeg statistics from the first encode stage into a percentage. It scales the encode time
 * against the task's progressScale and posts each value below 100 to the progress screen as a
 * ProgressTextTask.
 */
package app.video.render;

import com.ValvoTix.Activity.ProgressActivity;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public class ImageProgressListener implements StatisticsCallback {
    public final ImageEncodeTask encodeTask;

    public ImageProgressListener(ImageEncodeTask encodeTask) {
        this.encodeTask = encodeTask;
    }

    @Override
    public void apply(Statistics statistics) {
        // progressScale appears to be in seconds, and the statistics time in milliseconds.
        int pro = (int) (encodeTask.progressScale * 1000.0F);
        // With progressScale 12.5, pro is 12500, so a time of 6250 gives 50.
        int progress = (statistics.getTime() * 100) / pro;

        // Values of 100 or more are not posted, so the screen stays below 100 until the next stage
        // takes over.
        if (progress < 100) {
            ProgressActivity.activity.runOnUiThread(new ProgressTextTask(this, progress));
        }
    }
}
