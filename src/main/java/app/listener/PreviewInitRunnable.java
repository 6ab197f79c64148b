/*
 * Runnable that first starts music playback on the preview screen and then applies the activity's
 * last bitmap to the preview.
 */
package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

public class PreviewInitRunnable implements Runnable {

    public final PreviewActivity activity;

    public PreviewInitRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startMusicPlayback();
        PreviewActivity.applyPreviewBitmap(activity, activity.lastBitmap);
    }
}
