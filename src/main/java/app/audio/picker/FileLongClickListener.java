/*
 * Makes a track row the selected one. It stores the row in the static selected position that
 * FileClickListener checks, shows the play icon, and reports the track's absolute path to the
 * callback with the flag 0. It then rebinds the whole list so the other rows can redraw.
 */
package app.audio.picker;

import android.view.View;

import java.io.File;

public class FileLongClickListener implements View.OnClickListener {
    public final AudioSelectFragment.TrackAdapter adapter;
    public final int position;
    public final AudioSelectFragment.TrackAdapter.TrackViewHolder holder;

    public FileLongClickListener(AudioSelectFragment.TrackAdapter adapter, int position, AudioSelectFragment.TrackAdapter.TrackViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Set before the callback, so later taps on this row pass FileClickListener's position
        // test.
        AudioSelectFragment.selectedPosition = position;

        holder.musicIcon.setVisibility(View.GONE);
        holder.pauseIcon.setVisibility(View.GONE);
        holder.playIcon.setVisibility(View.VISIBLE);

        File f = new File(adapter.items.get(position).path);

        adapter.outer.callback.onAudioChosen(f.getAbsolutePath(), position, 0);

        // tell the adapter's observers that the data changed
        adapter.notifyDataSetChanged();

    }
}
