package app.video.render;

import com.ValvoTix.Activity.ProgressActivity;

/**
 * Reports the first stage's progress as a percentage of the scaled progressScale value.
 */
public class ImageProgressListener implements d.d.a.h {
    public final ImageEncodeTask encodeTask;

    public ImageProgressListener(ImageEncodeTask encodeTask) {
        this.encodeTask = encodeTask;
    }

    @Override
    public void a(d.d.a.g_2 g2) {
        int pro = (int) (encodeTask.progressScale * 1000.0F);
        // With progressScale 12.5, pro is 12500, so g2.f of 6250 gives 50.
        int progress = (g2.f * 100) / pro;

        // Values of 100 or more are never posted.
        if (progress < 100) {
            ProgressActivity.activity.runOnUiThread(new ProgressTextTask(this, progress));
        }
    }
}
