package app.video.render;

import app.ads.PathHelper;
import app.ads.SharedHelpers;

import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.service.CreateVideoService;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * First stage. It runs the command, and only on success clears the temporary folders and starts
 * the watermark stage; on a failure it closes the progress screen and stops the service.
 */
public class ImageEncodeTask implements Runnable {
    public final CreateVideoService service;
    public final float progressScale;
    public final String[] commandArgs;
    public final File tempDir;

    public ImageEncodeTask(CreateVideoService service, float progressScale, String[] commandArgs, File tempDir) {
        this.service = service;
        this.progressScale = progressScale;
        this.commandArgs = commandArgs;
        this.tempDir = tempDir;
    }

    @Override
    public void run() {
        Config.resetStatistics();
        Config.enableStatisticsCallback(new ImageProgressListener(this));

        FFmpeg.execute(this.commandArgs);

        // Only a last return code of 0 continues; any other value closes the progress screen and
        // stops the service, with nothing deleted.
        if (Config.getLastReturnCode() == 0) {
            File outputFile;
            int i;
            // Only direct entries are removed, and File.delete leaves any non-empty subfolder in
            // place.
            if (tempDir.exists()) {
                File[] tempFiles = tempDir.listFiles();
                for (i = 0; i < tempFiles.length; ++i) {
                    tempFiles[i].delete();
                }
            }

            outputFile = new File(PathHelper.baseDir, ".SelectedImage");
            if (outputFile.exists()) {
                File[] tempFiles = outputFile.listFiles();
                for (i = 0; i < tempFiles.length; ++i) {
                    tempFiles[i].delete();
                }
            }

            File overlayOutput = new File(PathHelper.baseDir, "bitmap_temp.png");
            String outputPath = SharedHelpers.getString(this.service.getApplicationContext(), "DirectoryPath");

            File outputDir = new File(outputPath);
            // mkdir creates just the last level of the path.
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }

            // cacheDir must be set here, because the finish step later opens the viewer with this
            // path.
            this.service.cacheDir = new File(outputDir, this.service.buildOutputName());
            // service.outputPath, bitmap_temp.png and cacheDir are passed in that order.
            String[] overlayCommand = this.service.buildWatermarkCommand(this.service.outputPath, overlayOutput.getAbsolutePath(), this.service.cacheDir.getAbsolutePath());
            this.service.runFfmpegOverlay(overlayCommand, overlayOutput);
        } else {
            ProgressActivity.activity.runOnUiThread(() -> ProgressActivity.activity.finish());
            this.service.stopSelf();
        }
    }
}
