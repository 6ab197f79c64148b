/*
 * The slice listener for the seek bar, created by PlayerPreparedListener once the player is
 * prepared. It keeps that listener and the player, and declares no methods of its own.
 */
package app.audio.picker;

import android.media.MediaPlayer;

import com.ValvoTix.music.AudioSliceSeekBar2;

public class SeekSliceListener implements AudioSliceSeekBar2.OnSliceChangeListener {
    public final PlayerPreparedListener host;
    public final MediaPlayer player;

    public SeekSliceListener(PlayerPreparedListener PlayerPreparedListener, MediaPlayer player) {
        this.host = PlayerPreparedListener;
        this.player = player;
    }

}
