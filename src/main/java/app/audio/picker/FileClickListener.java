/*
 * Reacts to a tap on the track row that is already the selected one. It swaps the row's icons to
 * match the shared player's state and reports the track's absolute path to the fragment's callback
 * with the flag 1, where FileLongClickListener passes 0. Taps on any other row do nothing.
 */
package app.audio.picker;

import android.media.MediaPlayer;
import android.view.View;

import com.ValvoTix.music.audio_activity_tab;

import java.io.File;

public class FileClickListener implements View.OnClickListener {
    public final AudioSelectFragment.TrackAdapter adapter;
    public final int position;
    public final AudioSelectFragment.TrackAdapter.TrackViewHolder holder;

    public FileClickListener(AudioSelectFragment.TrackAdapter adapter, int position, AudioSelectFragment.TrackAdapter.TrackViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // selectedPosition is static and set by FileLongClickListener, so only the most recently
        // chosen row reacts.
        if (AudioSelectFragment.selectedPosition == position) {

            MediaPlayer mediaPlayer = audio_activity_tab.mediaPlayer;
            // With no player the icons stay as they are, but the callback below still runs.
            if (mediaPlayer != null) {
                // A playing track shows the pause icon and a stopped one shows the play icon.
                if (mediaPlayer.isPlaying()) {
                    holder.musicIcon.setVisibility(View.GONE);
                    holder.pauseIcon.setVisibility(View.VISIBLE);
                    holder.playIcon.setVisibility(View.GONE);

                } else {
                    holder.musicIcon.setVisibility(View.GONE);
                    holder.pauseIcon.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.VISIBLE);

                }
            }

            File f = new File(adapter.items.get(position).path);

            adapter.outer.callback.onAudioChosen(f.getAbsolutePath(), position, 1);

        }
    }
}
