/*
 * Handles the add music control on the preview screen: it pauses any current music, plays the
 * bounce, hides the toolbar buttons, tints the music icon and launches the audio picker.
 */
package app.listener;

import android.media.MediaPlayer;
import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewPauseClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewPauseClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MediaPlayer mediaPlayer = activity.musicPlayer;
        // The player may be null, so it is paused only when present; the picker launches either
        // way.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        AdHelper.animateBounce(activity.addMusicClickLayout);
        PreviewActivity.hideToolbarButtons(activity);
        IconTint.tint(activity, R.color.transparent, activity.addMusicIcon);
        PreviewActivity.launchAudioPicker(activity);
    }
}
