package app.video.render;

import android.util.Log;

import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.service.CreateVideoService;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Second stage. It runs the watermark command and posts the finish step to the UI thread; on a
 * failure it closes the progress screen and stops the service.
 */
public class OverlayRenderTask implements Runnable {
    public final CreateVideoService service;
    public final String[] commandArgs;
    public final File outputFile;

    public OverlayRenderTask(CreateVideoService service, String[] commandArgs, File outputFile) {
        this.service = service;
        this.commandArgs = commandArgs;
        this.outputFile = outputFile;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback(new OverlayProgressListener(this)); // Register custom progress listener

        FFmpeg.execute(this.commandArgs); // Execute FFmpeg command

        int result = Config.getLastReturnCode();
        Log.e(CreateVideoService.TAG, "execFFmpegBinary_overlay ==> lastReturnCode :  " + result);

        // A nonzero result closes the progress screen and stops the service without opening the
        // viewer.
        if (result == 0) {
            ProgressActivity.activity.runOnUiThread(new OverlayFinishTask(this));
        } else {
            ProgressActivity.activity.runOnUiThread(() -> ProgressActivity.activity.finish());
            this.service.stopSelf();
        }
    }
}
