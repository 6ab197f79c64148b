/*
 * Carries a finished save back to the activity. SaveAudioThread posts it to the activity's
 * uiHandler, and on that handler's thread it passes the text, file name, file and quality to
 * addToMediaStore.
 */
package app.audio.picker;

import com.ValvoTix.music.audio_activity_tab;

import java.io.File;

public class SuccessRunnable implements Runnable {
    public final SaveAudioThread thread;
    public final CharSequence text;
    public final String fileName;
    public final File file;
    public final int quality;

    public SuccessRunnable(SaveAudioThread SaveAudioThread, CharSequence charSequence, String fileName, File file, int quality) {
        thread = SaveAudioThread;
        text = charSequence;
        this.fileName = fileName;
        this.file = file;
        this.quality = quality;
    }

    @Override
    public void run() {
        thread.activity.addToMediaStore(text, fileName, file, quality);
    }
}
