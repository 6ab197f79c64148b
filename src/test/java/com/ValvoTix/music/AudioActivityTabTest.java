/*
 * Tests the music picker audio_activity_tab, which PreviewActivity opens for result with request
 * code 101. It has two tabs: "Music" (fileListTab) lists songs and "File Manager" (fileManagerTab)
 * browses folders under /storage/emulated/0. Songs are copies of a tone made with ffmpeg, each
 * registered with ShadowMediaPlayer and ShadowMediaMetadataRetriever. Previews play through the
 * static audio_activity_tab.mediaPlayer. Dragging AudioSliceSeekBar2 sets startTime and endTime,
 * and Add cuts that slice to PathHelper.audioDir/temp.mp3, stores it as the app's music and
 * returns RESULT_OK. The file manager tests link ROOT to Robolectric's storage, and tearDown
 * removes the link.
 */
package com.ValvoTix.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.PathHelper;
import app.audio.picker.AudioSelectFragment;

import com.ValvoTix.MyApplication;
import com.ValvoTix.Activity.PreviewActivity;
import com.android.providers.media.MediaProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import picshow.moviemaker.photoslideshowmaker.R;

/** The music picker, opened from the editor's add-music button, on songs made with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class AudioActivityTabTest {
    /** The storage root the file manager browses; a link to Robolectric's storage folder here. */
    private static final Path ROOT = Paths.get("/storage/emulated/0");
    private File storage;
    private PreviewActivity editor;
    /**
     * Kept so the picker's result can be delivered back to the editor against the original
     * request.
     */
    private Intent pickerIntent;
    /**
     * Kept so a test can recreate the same picker.
     */
    private ActivityController<audio_activity_tab> pickerController;

    @Before
    public void setUp() throws Exception {
        // Registers MediaProvider under "media", the authority that MediaStore URIs use.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        storage = Environment.getExternalStorageDirectory();
        // Both statics outlive an activity; resetting them to -1 and null stops a selection or
        // player from an earlier test leaking in.
        AudioSelectFragment.selectedPosition = -1;
        audio_activity_tab.mediaPlayer = null;
    }

    @After
    public void tearDown() throws Exception {
        // The link exists only if openFileManager ran. Its parent folders are then removed in
        // turn, and File.delete leaves a folder alone if it is not empty.
        if (Files.isSymbolicLink(ROOT)) {
            Files.delete(ROOT);
            ROOT.getParent().toFile().delete();
            ROOT.getParent().getParent().toFile().delete();
        }
    }

    /**
     * Runs a command with stderr merged into stdout. A non-zero exit fails with the output as the
     * message; on success the output lines come back joined with no separators.
     */
    public static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new BufferedReader(new InputStreamReader(p.getInputStream())).lines().reduce("", String::concat);
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    /** Copies of one 3 s tone, known to the media player and retriever stand-ins as 3000 ms. */
    private List<File> songs(File dir, String... names) throws Exception {
        // The tone lives beside, not inside, the storage folder, so it never shows in a listing;
        // it is only generated if it is absent.
        File tone = new File(storage.getParentFile(), "tone.mp3");
        if (!tone.exists()) {
            // Encodes a 3 s, 440 Hz sine wave as MP3.
            run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "libmp3lame", tone.getPath());
        }
        List<File> files = new ArrayList<>();
        for (String name : names) {
            File f = new File(dir, name);
            f.getParentFile().mkdirs();
            Files.copy(tone.toPath(), f.toPath());
            // Registers the copy's path at 3000 ms with the player and the metadata retriever,
            // which is what the picker reads for duration and playback.
            playable(f.getPath(), 3000);
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
            files.add(f);
        }
        return files;
    }

    private static void playable(String path, int durationMs) {
        // The second MediaInfo argument is the preparation delay, zero here.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Taps the editor's add-music button and starts the picker it asks for. */
    private audio_activity_tab openPicker() throws Exception {
        editor = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        editor.findViewById(R.id.ll_ibAddMusic_click).performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must ask for 101; the result is later delivered with the same intent.
        assertEquals(101, started.requestCode);
        pickerIntent = started.intent;
        pickerController = Robolectric.buildActivity(audio_activity_tab.class, pickerIntent).setup();
        audio_activity_tab picker = pickerController.get();
        // Running the queued main-thread work lets the tabs finish filling their lists.
        idle();
        return picker;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(ViewGroup list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Hidden rows give null, so tests can see where non-song rows sit and then drop them.
            texts.add(text.getVisibility() == View.VISIBLE && text.isShown() ? text.getText().toString() : null);
        }
        return texts;
    }

    private static void assertPlays(String path) {
        // The playing player must have this exact path as its source.
        assertEquals(DataSource.toDataSource(path), shadowOf(audio_activity_tab.mediaPlayer).getDataSource());
        assertTrue(audio_activity_tab.mediaPlayer.isPlaying());
    }

    /**
     * Picks a 3 s song in the music tab, then drags the cutters of the 320 px bar (at 8 and 312 px,
     * so 304 px for 3000 ms) to 160 and 236 px.
     */
    private audio_activity_tab pickAndSlice() throws Exception {
        File song = songs(storage, "song.mp3").get(0);
        audio_activity_tab picker = openPicker();
        ViewGroup list = picker.fileListTab.getView().findViewById(R.id.gridview);
        list.getChildAt(0).findViewById(R.id.rl_main).performClick();
        idle();
        assertEquals(song.getPath(), picker.selectedPath);
        // At 304 px for 3000 ms, x maps to (x − 8) × 3000 / 304 ms. The right cutter goes to 236:
        // 228 × 3000 / 304 = 2250 ms.
        drag(picker.seekBar, 312, 236);
        // The left cutter goes to 160: 152 × 3000 / 304 = 1500 ms.
        drag(picker.seekBar, 8, 160);
        idle();
        return picker;
    }

    /** Links the storage root that the file manager browses to Robolectric's storage folder. */
    private audio_activity_tab openFileManager() throws Exception {
        Files.createDirectories(ROOT.getParent());
        // Deleting first replaces a link left from before, since createSymbolicLink fails when the
        // path exists.
        Files.deleteIfExists(ROOT);
        Files.createSymbolicLink(ROOT, storage.toPath());
        audio_activity_tab picker = openPicker();
        ((ViewGroup) picker.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        return picker;
    }

    private static void drag(AudioSliceSeekBar2 bar, int fromX, int toX) {
        long t = SystemClock.uptimeMillis();
        // One timestamp and y = 10 for all three events: a press, a move and a release at the
        // target x.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    @Test
    public void addMusicOpensPickerWithMusicAndFileManagerTabsEachShowingItsPage() throws Exception {
        audio_activity_tab picker = openPicker();
        ViewGroup strip = (ViewGroup) picker.tabLayout.getChildAt(0);
        assertEquals("Music", ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("File Manager", ((TextView) ((ViewGroup) strip.getChildAt(1)).getChildAt(0)).getText().toString());
        View music = picker.fileListTab.getView();
        View files = picker.fileManagerTab.getView();
        assertTrue(music.findViewById(R.id.gridview).isShown());
        assertFalse(files.isShown());

        strip.getChildAt(1).performClick();
        assertEquals(1, picker.viewPager.getCurrentItem());
        assertTrue(files.findViewById(R.id.mlist).isShown());
        assertFalse(music.isShown());
    }

    @Test
    public void musicTabListsEverySongWithItsLengthAndATapPlaysFromTheLeftCutter() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            // Zero-padded names, song01 to song13, so name order matches number order.
            names.add(String.format("song%02d.mp3", i));
        }
        List<File> files = songs(storage, names.toArray(new String[0]));
        // Only the 13 names appear in the comparison below, so this Ringtones file is not listed
        // either.
        songs(new File(storage, "Ringtones"), "ring.wav");
        songs(new File(storage, ".tempMoviemaker/temp_audio"), "temp.mp3"); // in a hidden folder: not listed
        audio_activity_tab picker = openPicker();
        ViewGroup list = picker.fileListTab.getView().findViewById(R.id.gridview);

        List<String> shown = texts(list, R.id.tv_musicname);
        // Rows 6 and 13 have no visible name; they are non-song rows, so 15 rows hold the 13
        // songs.
        assertEquals(null, shown.get(6));
        assertEquals(null, shown.get(13));
        // Row 6's ad container is not shown.
        assertFalse(list.getChildAt(6).findViewById(R.id.llAd).isShown());
        shown.removeIf(Objects::isNull);
        assertEquals(names, shown);
        // Row 14 holds song13, with its 3000 ms shown as "( 00:03 )".
        assertEquals("( 00:03 )", texts(list, R.id.tv_musicduaration).get(14));

        list.getChildAt(1).findViewById(R.id.rl_main).performClick();
        idle();
        assertPlays(files.get(1).getPath());
        // Playback starts at the left cutter, and the right cutter sits at the full 3000 ms of an
        // untouched song.
        assertEquals(picker.seekBar.getLeftProgress(), audio_activity_tab.mediaPlayer.getCurrentPosition());
        assertEquals(3000, picker.seekBar.getRightProgress());
    }

    @Test
    public void fileManagerListsFoldersAndAudioByNameOpensFoldersAndPlaysFiles() throws Exception {
        songs(storage, "b.wav", "A.mp3", "c.MP3", ".hidden.mp3", "Music/inner.mp3");
        new File(storage, "notes.txt").createNewFile();
        new File(storage, "zed").mkdir();
        // The file manager builds paths under ROOT rather than the storage folder, so the file it
        // plays must also be registered under the ROOT path.
        playable(ROOT + "/A.mp3", 3000);
        audio_activity_tab picker = openFileManager();
        View page = picker.fileManagerTab.getView();
        ViewGroup list = page.findViewById(R.id.mlist);
        ViewGroup crumbs = page.findViewById(R.id.ll_listview_top);
        // Case-insensitive name order; .hidden.mp3, notes.txt and the text-free folder filtering
        // leave only audio files and folders.
        List<String> root = Arrays.asList("A.mp3", "b.wav", "c.MP3", "Music", "zed");
        assertEquals(root, texts(list, R.id.txt_name_folderr));
        assertEquals(Arrays.asList("root"), texts(crumbs, R.id.tv_top));

        // Row 3 is the Music folder; opening it lists its contents and adds a "Music" crumb.
        list.getChildAt(3).findViewById(R.id.rl_main_folder).performClick();
        assertEquals(Arrays.asList("inner.mp3"), texts(list, R.id.txt_name_folderr));
        assertEquals(Arrays.asList("root", "Music"), texts(crumbs, R.id.tv_top));
        // Tapping the "root" crumb returns to the top listing.
        crumbs.getChildAt(0).findViewById(R.id.tv_top).performClick();
        assertEquals(root, texts(list, R.id.txt_name_folderr));

        list.getChildAt(0).findViewById(R.id.rl_main_folder).performClick();
        idle();
        assertPlays(ROOT + "/A.mp3");
    }

    @Test
    public void backClimbsOutOfAFolderThenClosesThePickerAtTheStorageRoot() throws Exception {
        songs(storage, "Music/inner.mp3");
        audio_activity_tab picker = openFileManager();
        ViewGroup list = picker.fileManagerTab.getView().findViewById(R.id.mlist);
        // Music is the only entry at the root, so it is row 0.
        list.getChildAt(0).findViewById(R.id.rl_main_folder).performClick();

        // The first back climbs from Music to the root; only a second back at the root finishes
        // the picker.
        picker.onBackPressed();
        assertEquals(Arrays.asList("Music"), texts(list, R.id.txt_name_folderr));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void draggingTheCuttersSetsTheSliceTimesAndShowsThem() throws Exception {
        audio_activity_tab picker = pickAndSlice();
        // The 160 px and 236 px cutters give 1500 ms and 2250 ms, kept as strings.
        assertEquals("1500", picker.startTime);
        assertEquals("2250", picker.endTime);
        // The labels show whole seconds: 1500 ms reads as 00:01 and 2250 ms as 00:02.
        assertEquals("00:01", picker.leftPointerText.getText().toString());
        assertEquals("00:02", picker.rightPointerText.getText().toString());
        // Moving the left cutter seeks the preview to the slice start.
        assertEquals(1500, audio_activity_tab.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void addWithoutASongAsksForOne() throws Exception {
        audio_activity_tab picker = openPicker();
        picker.addMusicCard.performClick();
        assertEquals("Please Select Audio File", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void addWithASongNeverPreviewedClosesItsProgressDialog() throws Exception {
        songs(storage, "song.mp3");
        AudioSelectFragment.selectedPosition = 0; // the row picked on an earlier visit
        audio_activity_tab picker = openPicker();
        ViewGroup list = picker.fileListTab.getView().findViewById(R.id.gridview);
        // Tapping play/pause instead of the row leaves the song unpreviewed, the case Add must
        // handle without hanging.
        list.getChildAt(0).findViewById(R.id.playpauese).performClick();
        picker.addMusicCard.performClick();
        // The progress dialog Add opened must be dismissed, and the picker stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void addCutsTheSliceStoresItAsTheMusicAndTheEditorPlaysIt() throws Exception {
        audio_activity_tab picker = pickAndSlice();
        File cut = new File(PathHelper.audioDir, "temp.mp3");
        // The cut lasts 2250 − 1500 = 750 ms, and the editor's player needs this info to open it.
        playable(cut.getPath(), 750);
        picker.addMusicCard.performClick();
        // The cut runs in the background. This polls for up to 200 × 50 ms = 10 s, idling the main
        // looper so the completion posted there can finish the picker.
        for (int i = 0; i < 200 && !picker.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(cut.getPath(), MyApplication.instance.getMusic().path);
        // ffprobe prints only the container duration in seconds.
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", cut.getPath());
        // Frames 65 to 97 of 1024 samples at 44100 Hz: 0.743 s, and the mp3 encoder's padding.
        assertEquals(0.743, Double.parseDouble(seconds), 0.05);

        // Feeds the picker's result back to the editor as a reply to its 101 request.
        shadowOf(editor).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The editor's musicPlayer then plays the cut file.
        assertEquals(DataSource.toDataSource(cut.getPath()), shadowOf(editor.musicPlayer).getDataSource());
    }

    @Test
    public void previewingASecondSongReleasesTheFirstPlayer() throws Exception {
        List<File> files = songs(storage, "a.mp3", "b.mp3");
        audio_activity_tab picker = openPicker();
        ViewGroup list = picker.fileListTab.getView().findViewById(R.id.gridview);
        list.getChildAt(0).findViewById(R.id.rl_main).performClick();
        MediaPlayer first = audio_activity_tab.mediaPlayer;
        list.getChildAt(1).findViewById(R.id.rl_main).performClick();
        idle();
        // END is the state of a released player, so the first preview was freed before the second
        // started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertPlays(files.get(1).getPath());
    }

    @Test
    public void draggingTheLeftCutterAfterSwitchingTabsStillSetsTheSlice() throws Exception {
        audio_activity_tab picker = pickAndSlice();
        // As on a device, a released player throws when it is used.
        shadowOf(audio_activity_tab.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        ((ViewGroup) picker.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // Dragging the left cutter from 160 px to 84 px gives 76 × 3000 / 304 = 750 ms.
        drag(picker.seekBar, 160, 84);
        assertEquals("750", picker.startTime);
    }

    @Test
    public void afterARecreationATappedSongPlaysAndBackClimbsOutOfAFolder() throws Exception {
        File song = songs(storage, "song.mp3", "Music/inner.wav").get(0);
        openFileManager();
        // recreate() destroys and rebuilds the picker, so all views are looked up again on the new
        // instance.
        audio_activity_tab picker = pickerController.recreate().get();
        idle();
        ViewGroup tracks = picker.findViewById(R.id.gridview);
        tracks.getChildAt(0).findViewById(R.id.rl_main).performClick();
        idle();
        assertPlays(song.getPath());

        ((ViewGroup) picker.tabLayout.getChildAt(0)).getChildAt(1).performClick();
        ViewGroup list = picker.findViewById(R.id.mlist);
        // Enters the Music folder, row 0, before pressing back.
        list.getChildAt(0).findViewById(R.id.rl_main_folder).performClick();
        picker.onBackPressed();
        // Back returned to the root listing, showing the folder and the song, and did not close
        // the rebuilt picker.
        assertEquals(Arrays.asList("Music", "song.mp3"), texts(list, R.id.txt_name_folderr));
        assertFalse(picker.isFinishing());
    }
}
