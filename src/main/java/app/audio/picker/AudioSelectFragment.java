/*
 * Lists the device's MP3 files for picking. A MediaStore query fills a list of track rows, and ad
 * placeholder rows are spliced into it. A RecyclerView adapter then draws both kinds of row from
 * one layout. onCreateView must run first, since it sets the context and RecyclerView that the
 * loader callbacks use before it starts a media scan and the loader. Which row shows the play icon
 * depends on the static selectedPosition together with the activity's static mediaPlayer.
 */
package app.audio.picker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;

import com.ValvoTix.music.audio_activity_tab;

import java.io.File;
import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

@SuppressLint("ValidFragment")
public class AudioSelectFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Holds the found tracks, then after loading holds the mixed track and ad rows the adapter
     * shows, so indexes into it are row positions, not track numbers.
     */
    public ArrayList<TrackItem> tracks = new ArrayList<>();
    /**
     * Stays null after the no-argument constructor until something assigns it.
     */
    public AudioChosenCallback callback;
    public Context context;
    public RecyclerView recyclerView;
    public String tag = AudioSelectFragment.class.getSimpleName();
    /**
     * Static, so the selected row is shared by every instance and outlives any one fragment. It
     * indexes the mixed list, ad rows included, and -1 matches no row.
     */
    public static int selectedPosition = -1;
    /**
     * Spacing of ad rows when there are more tracks than this. With this many or fewer, one ad
     * goes at the end instead.
     */
    public int adInterval = 7;

    @SuppressLint("ValidFragment")
    public AudioSelectFragment(AudioChosenCallback callback) {
        this.callback = callback;
    }

    /**
     * For the framework, which recreates the fragment after a restart; the activity then sets the
     * callback.
     */
    public AudioSelectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selectaudio, container, false);
        // Must be set before initLoader below, because onCreateLoader builds its CursorLoader with
        // this context.
        context = getActivity();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.gridview);

        // Asks the scanner to index the external storage root with no MIME filter. The listener
        // does nothing, and the loader starts without waiting for the scan.
        MediaScannerConnection.scanFile(
                context,
                new String[]{Environment.getExternalStorageDirectory().getAbsolutePath()},
                null,  // Optional list of mimeTypes to filter by
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });

        // Loader id 15 under this fragment; results arrive in onLoadFinished.
        LoaderManager.getInstance(this).initLoader(15, null, this);
        return rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // All columns of external audio, with no selection, ordered by date added ascending
        // because no direction is given.
        return new CursorLoader(
                context,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                null,
                null,
                MediaStore.Audio.Media.DATE_ADDED);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A fresh list on each delivery, so a reload starts empty rather than adding to the old
        // rows.
        tracks = new ArrayList<>();
        try {
            // On a null cursor this throws, the outer catch logs it, and no adapter is set.
            cursor.moveToFirst();
            do {
                try {
                    // Only paths ending in .mp3 or .MP3 pass, so a mixed-case ending such as .Mp3
                    // is skipped. A row whose read fails is logged and skipped without ending the
                    // loop.
                    if (cursor.getString(cursor.getColumnIndex("_data")).endsWith(".mp3") ||
                            cursor.getString(cursor.getColumnIndex("_data")).endsWith(".MP3")) {
                        // The duration read here is not what the row shows; the adapter reads the
                        // duration again from the file at bind time.
                        TrackItem trackItem = new TrackItem(cursor.getString(cursor.getColumnIndex("_data")),
                                cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)),
                                "audio");
                        tracks.add(trackItem);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());

            Log.e(tag, " --- " + tracks.size());
            // Every adInterval-th row becomes an ad placeholder
            ArrayList<TrackItem> tempTrack = new ArrayList<>();
            // Rows go on until every track is placed, every 7th an ad: 12 tracks give 13 rows with
            // the ad at row 7, and 13 tracks give 15 rows with ads at rows 7 and 14.
            int itm = tracks.size() / adInterval;
            itm = tracks.size() + itm;

            Log.e("Dsadsadjsahda", " total -> " + itm);

            // Exactly 7 tracks take the else branch, giving 7 tracks then one ad, 8 rows. 8 tracks
            // take this branch, giving tracks at rows 1-6, the ad at row 7 and tracks at rows 8-9.
            if (tracks.size() > adInterval) {
                int c = 1;

                // Each pass makes one row. c counts rows from 1; multiples of adInterval get an
                // ad, and otherwise the head of tracks is moved over. The loop stops once tracks
                // is drained, so in this branch the last row is always a track.
                for (int i = 1; !tracks.isEmpty(); i++) {
                    if (c % adInterval == 0) {
                        tempTrack.add(new TrackItem("", "", "ad"));
                    } else {
                        tempTrack.add(tracks.get(0));
                        tracks.remove(0);
                    }
                    c++;
                }
            } else {
                // With zero tracks this still adds the single ad row, so a successful load never
                // yields an empty list.
                tempTrack.addAll(tracks);
                tempTrack.add(new TrackItem("", "", "ad"));
            }
            // The first branch drains tracks, but the else branch leaves it full, so it is cleared
            // before taking the mixed rows.
            tracks.clear();
            tracks.addAll(tempTrack);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter keeps this same list object until the next delivery replaces both the
            // list and the adapter.
            recyclerView.setAdapter(new TrackAdapter(tracks));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public interface AudioChosenCallback {
        void onAudioChosen(String data, int rbPosition, int Position);
    }


    /**
     * Truncates to whole seconds, then splits into hours, minutes and seconds. Zero, negatives and
     * 86,400,000 ms or more give 00:00, and so does anything under 1000 ms. For example, 65,000 ms
     * gives 01:05, and 3,725,000 ms gives 1:02:05 with the hour unpadded.
     */
    public static String formatDuration(final int durationInMs) {
        if ((durationInMs <= 0) || (durationInMs >= 24 * 60 * 60 * 1000))
            return "00:00";
        int duration = durationInMs / 1000;
        int h = duration / 3600;
        int m = duration / 60 % 60;
        int s = duration % 60;
        java.util.Formatter mFormatter;
        StringBuilder mFormatBuilder = new StringBuilder();
        mFormatter = new java.util.Formatter(mFormatBuilder, java.util.Locale.getDefault());
        if (h > 0) {
            return mFormatter.format("%d:%02d:%02d", h, m, s).toString();
        } else {
            return mFormatter.format("%02d:%02d", m, s).toString();
        }
    }


    /**
     * Both row kinds inflate adepter_audio. Each bind sets the visibility of the ad parts and the
     * track parts from the item's type, because a recycled view may carry the other kind's
     * settings.
     */
    public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.TrackViewHolder> {
        final AudioSelectFragment outer = AudioSelectFragment.this;
        public ArrayList<TrackItem> items;
        public int lastBoundPosition = 0;

        public class TrackViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout rowLayout, mainLayout, adLayout;
            public ImageView playIcon, pauseIcon, musicIcon;
            public RelativeLayout playPauseLayout;
            public TextView nameText, durationText, adSpaceText;

            public TrackViewHolder(View view) {
                super(view);
                rowLayout = view.findViewById(R.id.relRow);
                mainLayout = view.findViewById(R.id.rl_main);
                playIcon = view.findViewById(R.id.iv_play);
                musicIcon = view.findViewById(R.id.iv_music);
                playPauseLayout = view.findViewById(R.id.playpauese);
                pauseIcon = view.findViewById(R.id.iv_music_pause);
                nameText = view.findViewById(R.id.tv_musicname);
                durationText = view.findViewById(R.id.tv_musicduaration);
                adSpaceText = view.findViewById(R.id.txtSpaceForAd);
                adLayout = view.findViewById(R.id.llAd);
            }
        }

        public TrackAdapter(ArrayList<TrackItem> items) {
            this.items = items;
        }

        @Override
        public TrackViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adepter_audio, parent, false);
            return new TrackViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(final TrackViewHolder holder, final int position) {
            Log.e(tag, " --> " + position + " type--" +
                    "-> " + items.get(position).getType());

            // The type is compared ignoring case. Only the placeholders built in onLoadFinished
            // carry "ad", and they have an empty path.
            if (items.get(position).getType().equalsIgnoreCase("ad")) {
                holder.adLayout.setVisibility(View.GONE);
                holder.rowLayout.setVisibility(View.GONE);
                holder.adSpaceText.setVisibility(View.VISIBLE);
                // The native ad is loaded into adLayout only when AdHelper already holds one;
                // otherwise only the spacer text shows.
                if (AdHelper.nativeAd == null) {
                    holder.adLayout.setVisibility(View.GONE);
                } else {
                    AdHelper.loadNativeAd(AudioSelectFragment.this.getActivity(), holder.adLayout, false);
                    holder.adLayout.setVisibility(View.VISIBLE);
                }
            } else {
                holder.adSpaceText.setVisibility(View.GONE);
                holder.adLayout.setVisibility(View.GONE);
                holder.rowLayout.setVisibility(View.VISIBLE);
                // The label is the last name element of the stored path, extension included.
                File mFile = new File(items.get(position).path);
                final String name = mFile.getName();
                holder.nameText.setText(name);

                try {
                    Log.e(tag, "filepath ==> " +
                            items.get(position).path);

                    // The file's metadata is read on every bind. If the value is missing, parseInt
                    // throws and the catch leaves durationText unset for this bind.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(items.get(position).path);
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                    // For example, "65000" becomes ( 01:05 ).
                    duration = formatDuration(Integer.parseInt(duration));
                    holder.durationText.setText("( " + duration + " )");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Also runs for ad rows. While the static player exists, the selected row shows only
            // the play icon. Without a player, the selected row shows the music icon and the other
            // two icons keep their last state. Every other row shows only the music icon.
            try {
                if (position == selectedPosition) {
                    if (audio_activity_tab.mediaPlayer != null) {
                        holder.playIcon.setVisibility(View.VISIBLE);
                        holder.pauseIcon.setVisibility(View.GONE);
                        holder.musicIcon.setVisibility(View.GONE);
                    } else {
                        holder.musicIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.pauseIcon.setVisibility(View.GONE);
                    holder.playIcon.setVisibility(View.GONE);
                    holder.musicIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("onBindView", "" + e);
            }

            // The listeners get this adapter, the holder and the position as bound now, so they
            // are replaced on each bind to track the current position.
            holder.playPauseLayout.setOnClickListener(new FileClickListener(this, position, holder));
            holder.mainLayout.setOnClickListener(new FileLongClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * One row holding a path and a type: "audio" for tracks, "ad" for placeholders. The
     * constructor drops its duration argument.
     */
    public class TrackItem {
        public String path;
        public String type;

        public TrackItem(String path, String duration, String type) {
            this.path = path;
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
