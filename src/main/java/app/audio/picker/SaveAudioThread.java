/*
 * Writes the selected slice of the activity's loaded sound to a file on a background thread, then
 * reports back through the activity's uiHandler. Success posts a SuccessRunnable and failure posts
 * an ErrorRunnable. Either way, the activity's progress dialog, if set, is first dismissed from
 * this worker thread.
 */
package app.audio.picker;

import app.ads.AdHelper;
import app.sound.SoundFile;

import com.ValvoTix.music.audio_activity_tab;

import java.io.File;

import picshow.moviemaker.photoslideshowmaker.R;

public class SaveAudioThread extends Thread {
    public final String path;
    public final audio_activity_tab activity;
    /**
     * Not used by the write; it is only passed on to SuccessRunnable.
     */
    public final int quality;
    /**
     * The two offsets bound the slice: writeFile gets the start and the length end minus start, so
     * 100 and 350 give a length of 250.
     */
    public final int startOffset;
    public final int endOffset;

    public SaveAudioThread(audio_activity_tab audio_activity_tab, String path, int startOffset, int endOffset, int quality) {
        this.activity = audio_activity_tab;
        this.path = path;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.quality = quality;
    }

    @Override
    public void run() {
        File file = new File(this.path);
        try {
            this.activity.soundFile.writeFile(file, this.startOffset, this.endOffset - this.startOffset);
            // Reopens the written file with a listener that returns true on every report. The
            // result is not kept, but an exception here still takes the error path.
            SoundFile.create(this.path, new ContinueSaveListener());
            if (this.activity.progressDialog != null) {
                AdHelper.dismissDialog(this.activity.progressDialog);
            }

            // The text passed on is the literal "charSequence", and the path also serves as the
            // file name.
            this.activity.uiHandler.post(new SuccessRunnable(this, "charSequence", path, file, quality));
        } catch (Exception e) {
            if (this.activity.progressDialog != null) {
                AdHelper.dismissDialog(this.activity.progressDialog);
            }
            CharSequence charSequence;
            Exception exception = null;
            // Only a message exactly equal to this string selects the out-of-space text and passes
            // no exception. Any other failure passes the exception along with the general
            // write-error text.
            if ("No space left on device".equals(e.getMessage())) {
                charSequence = this.activity.getResources().getText(R.string.no_space_error);
            } else {
                charSequence = this.activity.getResources().getText(R.string.write_error);
                exception = e;
            }
            this.activity.uiHandler.post(new ErrorRunnable(this, charSequence, exception));
        }
    }

    class ContinueSaveListener implements SoundFile.ProgressListener {
        public ContinueSaveListener() {
        }

        @Override
        public boolean reportProgress(double v) {
            return true;
        }
    }

}
