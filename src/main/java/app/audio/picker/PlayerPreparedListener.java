/*
 * When the preview player is prepared, this hooks a slice listener onto the activity's seek bar
 * and sets the bar's range and both handles to span the whole track. It then hands control to the
 * activity's playOrPause.
 */
package app.audio.picker;

import android.media.MediaPlayer;

import com.ValvoTix.music.audio_activity_tab;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final audio_activity_tab activity;

    public PlayerPreparedListener(audio_activity_tab audio_activity_tab) {
        this.activity = audio_activity_tab;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // A failure to attach the listener is logged, and setup carries on.
        try {
            this.activity.seekBar.setSeekBarChangeListener(new SeekSliceListener(this, player));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // MediaPlayer durations are in milliseconds, so endTime holds text such as "185000".
        this.activity.endTime = String.valueOf(player.getDuration());

        this.activity.seekBar.setMaxValue(player.getDuration());
        this.activity.seekBar.setLeftProgress(0);
        this.activity.seekBar.setRightProgress(player.getDuration());

        this.activity.playOrPause();
    }
}
