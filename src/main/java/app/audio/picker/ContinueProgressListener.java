/*
 * Returns true for every progress report, whatever the value; the constructor ignores the activity
 * it is given.
 */
package app.audio.picker;

import app.sound.SoundFile;

import com.ValvoTix.music.audio_activity_tab;

public class ContinueProgressListener implements SoundFile.ProgressListener {
    public ContinueProgressListener(audio_activity_tab draw_video_second) {
    }

    @Override
    public boolean reportProgress(double v) {
        return true;
    }
}
