/*
 * Reports a failed save by calling the activity's onSaveError with the fixed label "WriteError",
 * on the thread of the handler it is posted to.
 */
package app.audio.picker;

import com.ValvoTix.music.audio_activity_tab;

public class ErrorRunnable implements Runnable {
    public final SaveAudioThread thread;
    public final CharSequence text;
    /**
     * Null in the out-of-space case.
     */
    public final Exception exception;

    public ErrorRunnable(SaveAudioThread SaveAudioThread, CharSequence charSequence, Exception exception) {
        thread = SaveAudioThread;
        text = charSequence;
        this.exception = exception;
    }

    @Override
    public void run() {
        thread.activity.onSaveError("WriteError", text, exception);
    }
}
