package app.video.render;

import android.util.Log;

import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.service.CreateVideoService;

public class OverlayProgressListener implements d.d.a.h {
    public final OverlayRenderTask overlayTask;

    public OverlayProgressListener(OverlayRenderTask overlayTask) {
        this.overlayTask = overlayTask;
    }

    @Override
    public void a(d.d.a.g_2 g2) {
        // A duration of 20 gives 20000, so g2.f of 5000 reports 25.
        int duration = (int) (overlayTask.service.videoDuration * 1000.0F);
        int progress = (g2.f * 100) / duration;
        Log.e(CreateVideoService.TAG, "pro ==> " + progress);

        // Values of 100 or above are skipped, so the bar never shows a full 100 %.
        if (progress < 100) {
            ProgressActivity.activity.runOnUiThread(new RenderProgressTask(this, progress));
        }
    }
}
