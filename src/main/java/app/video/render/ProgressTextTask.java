/*
 * Runnable posted on the UI thread that writes a first-stage percentage to the progress screen's
 * text and wave view.
 */
package app.video.render;

import com.ValvoTix.Activity.ProgressActivity;

public class ProgressTextTask implements Runnable {
    public final int progress;

    /**
     * The listener argument is not kept; only the percentage is stored.
     */
    public ProgressTextTask(ImageProgressListener listener, int progress) {
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressActivity.progressText.setText("" + this.progress + " %");
        ProgressActivity.waveLoadingView.setProgressValue(this.progress);
    }
}
