/*
 * Runnable posted on the UI thread that writes a watermark-stage percentage to the progress screen
 * and labels it as the second of two stages.
 */
package app.video.render;

import com.ValvoTix.Activity.ProgressActivity;

public class RenderProgressTask implements Runnable {
    public final int progress;

    public RenderProgressTask(OverlayProgressListener listener, int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressActivity.progressText.setText("" + this.progress + " %");
        ProgressActivity.waveLoadingView.setProgressValue(this.progress);
        // The stage label is set again on every update, so the first update of this stage replaces
        // the first stage's text.
        ProgressActivity.processText.setText("Rendering Videos (2/2)");
    }
}
