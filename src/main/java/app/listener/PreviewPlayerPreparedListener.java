/*
 * Prepared callback for a MediaPlayer that reads the duration without keeping it and stops the
 * player; only the PreviewPlayer is stored, not the copy thread argument.
 */
package app.listener;

import android.media.MediaPlayer;

import com.ValvoTix.Activity.PreviewActivity.MusicCopyThread;

import app.core.model.PreviewPlayer;

public class PreviewPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final PreviewPlayer preview;

    public PreviewPlayerPreparedListener(MusicCopyThread musicCopyThread, PreviewPlayer preview) {
        this.preview = preview;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.getDuration();
        mp.stop();
    }
}
