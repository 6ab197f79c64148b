/*
 * Lets the user choose an audio track from a music-list tab or a file-browser tab, preview it, and
 * keep a slice of it as the app's music. Both tab fragments report their choices back to this
 * activity. The activity stores the chosen path in selectedPath and loads it into one static
 * MediaPlayer, which its methods share. playOrPause and PlaybackHandler play the slice between the
 * seek bar's left and right edges, moving the thumb as they go. cutAudio turns the slice's
 * startTime and endTime strings into frame indices for SaveAudioThread. addToMediaStore stores a
 * saved path in MyApplication.instance and closes the picker with RESULT_OK.
 */
package com.ValvoTix.music;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ValvoTix.MyApplication;
import com.google.android.material.tabs.TabLayout;

import app.core.model.PreviewPlayer;
import app.sound.SoundFile;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.PathHelper;
import app.audio.picker.AudioSelectFragment;
import app.audio.picker.CloseClickListener;
import app.audio.picker.ConfirmClickListener;
import app.audio.picker.ContinueProgressListener;
import app.audio.picker.FileSelectFragment;
import app.audio.picker.PlayerPreparedListener;
import app.audio.picker.SaveAudioThread;
import app.audio.picker.SeekChangeCallback;
import app.audio.picker.TabSelectListener;

import java.io.File;
import java.io.IOException;

import picshow.moviemaker.photoslideshowmaker.R;

public class audio_activity_tab extends AppCompatActivity implements AudioSelectFragment.AudioChosenCallback, FileSelectFragment.OnFileSelectedListener, WaveformView.WaveformListener  {
    /**
     * Static, so the player outlives the activity instance. Every path that drops it calls
     * release() and sets this to null, and every reader checks for null first.
     */
    public static MediaPlayer mediaPlayer;
    public PreviewPlayer savedFile;
    public Context context;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public SeekChangeCallback musicInfo = new SeekChangeCallback();
    public PlaybackHandler playbackHandler = new PlaybackHandler();
    public Handler uiHandler;
    /**
     * A millisecond count kept as text, parsed with Integer.parseInt in cutAudio. endTime starts
     * out null, so a cut made before it is set ends in the NumberFormatException handler.
     */
    public String startTime = "00";
    public String endTime;
    public String selectedPath;
    public String filePath;
    public File outputFile;
    public String fileExtension;
    public Dialog progressDialog;
    public MyApplication application;
    public SoundFile soundFile;
    public WaveformView waveformView;
    public FileSelectFragment fileManagerTab;
    public AudioSelectFragment fileListTab;

    /**
     * Holds the two tabs. Position 0 is the music list and any other position is the file manager.
     * The constructor also stores both new fragments in the activity's fields.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;
        /**
         * count comes from the TabLayout's tab count, so the tabs must be added before this
         * adapter is built; onCreate adds two.
         */
        public TabPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            fileListTab = new AudioSelectFragment(audio_activity_tab.this);
            fileManagerTab = new FileSelectFragment(audio_activity_tab.this);
            pageCount = count;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? fileListTab : fileManagerTab;
        }

        /**
         * After a recreation the pager reuses the restored fragments instead of getItem's, so those
         * become the tabs and take this activity as their listener.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            if (position == 0) {
                fileListTab = (AudioSelectFragment) page;
                fileListTab.callback = audio_activity_tab.this;
            } else {
                fileManagerTab = (FileSelectFragment) page;
                fileManagerTab.listener = audio_activity_tab.this;
            }
            return page;
        }
    }

   public TextView leftPointerText;
   public TextView rightPointerText;
   public CardView addMusicCard;
   public AudioSliceSeekBar2 seekBar;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // On the file-manager tab, back climbs one directory instead of leaving. For example,
        // "/storage/emulated/0/Music/Pop" cuts at its last "/" to become
        // "/storage/emulated/0/Music". At any of the three spellings of the storage root, the
        // activity finishes instead.
        if (viewPager.getCurrentItem() == 1) {
            if (fileManagerTab != null ) {
                FileSelectFragment manager = fileManagerTab;
                String currentPath = manager.currentPath;
                if(currentPath != null) {
                    // A path with no "/" gives -1 here, so substring throws and the catch below
                    // finishes the activity.
                    int currentLevel = currentPath.lastIndexOf("/");
                    try {
                        String newPath = manager.currentPath.substring(0, currentLevel);
                        if(manager.currentPath.equalsIgnoreCase("/storage/emulated/0/") || manager.currentPath.equalsIgnoreCase("//storage/emulated/0/") || manager.currentPath.equalsIgnoreCase("/storage/emulated/0")) {
                            if(manager.getActivity() != null)
                                manager.getActivity().finish();
                        }
                        else {
                            // The list is cleared before loading so the new directory's entries
                            // are not appended to the old ones.
                            manager.files.clear();
                            manager.loadDirectory( newPath );
                            manager.currentPath = newPath;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(manager.getActivity() == null)
                            return;
                        manager.getActivity().finish();
                    }
                }
                else {
                    if(manager.getActivity() == null)
                        return;
                    manager.getActivity().finish();
                }
            }
        }
        else {
            // Leaving from the music tab stops and frees the shared player so it does not keep
            // playing after the picker closes.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            application.musicPickerOpen = false;
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_audio_tab);
        context = this;
        uiHandler = new Handler();
        // The typeface loop and the adapter both depend on what is set up here: the two tabs must
        // exist before the adapter reads the tab count, and the tab views must exist before their
        // fonts are set.
        application = new MyApplication();
        waveformView = findViewById(R.id.waveform);
        waveformView.setListener(this);
        ((ImageView) findViewById(R.id.btnBack)).setOnClickListener(new CloseClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar1);
        seekBar = (AudioSliceSeekBar2) findViewById(R.id.seekbar_music);
        addMusicCard = (CardView) findViewById(R.id.card_add_music);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        leftPointerText = (TextView) findViewById(R.id.left_pointer_music);
        rightPointerText = (TextView) findViewById(R.id.right_pointer_music);

        TabLayout tabLayout2 = tabLayout;
        TabLayout.Tab newTab = tabLayout2.newTab();
        newTab.setText("Music");
        tabLayout2.addTab(newTab);

        TabLayout tabLayout3 = tabLayout;
        TabLayout.Tab newTab1 = tabLayout3.newTab();
        newTab1.setText("File Manager");
        tabLayout3.addTab(newTab1);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager updates the selected tab; the tab listener added below handles the
        // other direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));

        // tabs font
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        // Walks the TabLayout's first child, the strip of tab views, and gives every TextView
        // inside a tab the app font. This depends on the library's internal view nesting.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(AppUtils.loadFont(context));
                }
            }
        }
        addMusicCard.setOnClickListener(new ConfirmClickListener(this));
    }


    /**
     * Despite the names, timeMinute holds whole hours, timeSeconds whole minutes and
     * timeMilliSeconds the leftover seconds. For example, 125000 ms gives 0, 2 and 5, which
     * becomes "02:05" with padding and "2:05" without. 3725000 ms gives 1, 62 and 5, which becomes
     * "1:2:05", with minutes taken mod 60 and never padded once hours are shown.
     */
    public static String formatTime(int timeMS,boolean addPaddingToMinutes) {
        int timeMinute = timeMS / (60 * 60 * 1000);
        int timeSeconds = timeMS / (60 * 1000);
        int timeMilliSeconds = (timeMS - (timeSeconds * 60 * 1000)) / 1000;
        String paddedTime = "";
        if (timeMinute == 0) {
            if (addPaddingToMinutes && timeSeconds < 10) {
                paddedTime = "0";
            }
            paddedTime = paddedTime + (timeSeconds % 60) + ":";
        } else {
            paddedTime = timeMinute + ":" + (timeSeconds % 60) + ":";
        }
        if(timeMilliSeconds < 10){
            paddedTime = paddedTime + "0";
        }
        paddedTime = paddedTime + timeMilliSeconds;

        return paddedTime;
    }


    /**
     * Decodes the selected file into the waveform, turns the startTime/endTime millisecond strings
     * into frame indices, and starts SaveAudioThread. A null or non-numeric endTime throws
     * NumberFormatException, which is caught: the progress dialog closes and nothing is saved.
     */
    public final void cutAudio(CharSequence charSequence) {
        try {
            ContinueProgressListener inProgress = new ContinueProgressListener(this);
            filePath = selectedPath;
            outputFile = new File(this.filePath);
            try {
                // On IOException the cut ends with a message, so the previous file's waveform is
                // never cut in its place.
                soundFile = SoundFile.create(outputFile.getAbsolutePath(), inProgress);
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog = AdHelper.dismissDialog(progressDialog);
                showError(e, R.string.read_error);
                return;
            }
            if (this.soundFile != null) {
                waveformView.setSoundFile(soundFile);
            }
            // "song.mp3" gives ".mp3". A name with no dot makes
            // substring throw, and the outer catch ends the cut.
            fileExtension = filePath.substring(filePath.lastIndexOf('.'), filePath.length());
            String oldFileName = getOutputFilename(charSequence, fileExtension);
            if (oldFileName == null) {
                showError(new Exception(), R.string.no_unique_filename);
                return;
            }

            int trim_start_value = Integer.parseInt(startTime);
            int trim_end_value = Integer.parseInt(endTime);
            // Slice length in milliseconds, passed on to SaveAudioThread. For example, start
            // "10000" and end "30000" give 20000.
            int trim_duration = trim_end_value - trim_start_value;

            // The millisecond edges go through the waveform's pixel and seconds conversions to
            // reach frame indices. The results therefore depend on the sound file just given to
            // waveformView.
            final int startPx = waveformView.millisecsToPixels(Integer.parseInt(startTime));
            final int endPx = waveformView.millisecsToPixels(Integer.parseInt(endTime));
            double startTimeInSecond = waveformView.pixelsToSeconds(startPx);
            double endTimeInSecond = waveformView.pixelsToSeconds(endPx);
            int startFrame = waveformView.secondsToFrames(startTimeInSecond);
            int endFrame = waveformView.secondsToFrames(endTimeInSecond);

            new SaveAudioThread(this,oldFileName,startFrame,endFrame,trim_duration).start();
        } catch (NumberFormatException e2) {
            e2.printStackTrace();
            progressDialog = AdHelper.dismissDialog(progressDialog);
        } catch (Exception e3) {
            e3.printStackTrace();
            progressDialog = AdHelper.dismissDialog(progressDialog);
        }
    }

    /**
     * Always returns a path in PathHelper.audioDir built from the name and the extension, for
     * example "clip" and ".mp3" give "clip.mp3". A file already at that path is deleted, so saving
     * under the same name replaces it.
     */
    public final String getOutputFilename(CharSequence name, String extension) {
        PathHelper.audioDir.mkdirs();
        File file = new File(PathHelper.audioDir, name + extension);
        if (file.exists()) {
            PathHelper.deleteFile(file);
        }
        return file.getAbsolutePath();
    }

    public final void showError(Exception e, int messageId) {
        onSaveError("Error", getResources().getText(messageId), e);
    }

    /**
     * Only the message text is shown, as a long toast. The title and the exception are not used.
     */
    public final void onSaveError(final CharSequence newName,final CharSequence str,final Exception exception) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show();
    }

    /**
     * Stores the path as the app's music in MyApplication.instance, returns RESULT_OK with
     * "result" true, and closes the picker.
     */
    public final void addToMediaStore(final CharSequence charSequence, final String path,final File file,final int trim_duration) {
        final long length = file.length();
        final String charSequence2 = String.valueOf(getResources().getText(R.string.artist_name));

        final ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", charSequence.toString());
        values.put("_size", length);
        values.put("mime_type", "audio/mpeg");
        values.put("artist", charSequence2);
        values.put("duration", trim_duration);
        values.put("is_music", true);

        // The stored music entry carries only the path of the saved file.
        savedFile = new PreviewPlayer();
        savedFile.path = path;
        MyApplication.instance.setMusic(savedFile);

        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pausing unblocks the slice and hides the thumb. Starting always jumps to the slice's left
     * edge, and scheduleUpdate then runs the thumb loop until the right edge. With no player
     * loaded, this does nothing.
     */
    public final void playOrPause()
    {
        if(mediaPlayer != null) {
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                seekBar.setSliceBlocked(false);
                seekBar.hideSeekThumb();
            }
            else {
                mediaPlayer.seekTo( seekBar.getLeftProgress() );
                mediaPlayer.start();
                seekBar.showThumbAt( seekBar.getLeftProgress() );
                playbackHandler.scheduleUpdate();
            }
        }
    }

    @Override
    public void onZoomChanged(float sf) {

    }

    @Override
    public void onScrollChanged(float sf) {
    }

    @Override
    public void onFileSelected(String str,int p) {
    // The file-manager tab's choice is loaded for preview at once. The int argument is not used.
    selectedPath = str;
        playAudio( str );
    }

    @Override
    public void onDragChanged(float sf) {

    }

    @Override
    public void onAudioReady() {

    }

    @Override
    public void onAudioStopped() {

    }

    @Override
    public void onAudioChosen(String str, int chosenRow,final int flag) {
        selectedPath = str;
        if(flag == 0) {
            if(str != null) {
                playAudio( str );
            }
        } else if(flag == 1) {
            playOrPause();
        }
    }


    /**
     * The previous player is released before the static field is replaced. MediaPlayer.create
     * returns null on failure, and the following NullPointerException is caught.
     */
    public final void playAudio(String fileUrl) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.parse(fileUrl));
            // If create returned null, this call throws NullPointerException. The catch then
            // leaves mediaPlayer null, which playOrPause and onBackPressed already handle.
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        } catch (NullPointerException nullExc) {
            nullExc.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The static player would otherwise outlive the destroyed activity, so it is released and
        // cleared here as well as on back.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    // Moves the seek thumb while playing and stops at the right edge of the slice
    private class PlaybackHandler extends Handler {
        /**
         * Set while a message is pending, so repeated scheduleUpdate calls post at most one
         * message at a time.
         */
        public boolean isScheduled = false;
        /**
         * Posted 50 ms after each update. It calls scheduleUpdate again, which forms the update
         * loop.
         */
        public Runnable updateRunnable = new PlaybackUpdateRunnable();

        class PlaybackUpdateRunnable implements Runnable {
            public PlaybackUpdateRunnable() {
            }

            @Override
            public void run() {
                playbackHandler.scheduleUpdate();
            }
        }

        public void scheduleUpdate() {
            if (!isScheduled) {
                isScheduled = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message message) {
            // Cleared first so the next scheduleUpdate can post again. Each pass moves the thumb
            // to the player's position. While the track is playing and still left of the slice's
            // right edge, the next pass follows in 50 ms; otherwise playback pauses, the slice is
            // unblocked and the thumb is hidden.
            isScheduled = false;
            MediaPlayer player = mediaPlayer;
            if (player != null) {
                seekBar.showThumbAt(player.getCurrentPosition());
                if (mediaPlayer.isPlaying() && mediaPlayer.getCurrentPosition() < seekBar.getRightProgress()) {
                    postDelayed(this.updateRunnable, 50);
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    seekBar.setSliceBlocked(false);
                    seekBar.hideSeekThumb();
                }
            }
        }
    }

    public audio_activity_tab() {
        // cutAudio overwrites filePath with selectedPath before using it.
        filePath = "record";
        progressDialog = null;
    }

}
