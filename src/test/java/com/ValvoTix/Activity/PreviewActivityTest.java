/*
 * Drives the slideshow editor under Robolectric from the image edit screen's OK, with two selected
 * photos, and checks playback, themes, borders, slide length, orientation, leaving and music
 * choice. openEditor wipes the app folders and settings, follows the intent that OK records into
 * PreviewActivity, then runs the frame service and waits for music. runServices replays recorded
 * service stops and starts onto one ImageCreatorService controller and joins its encoder, so
 * frames are on disk before any check. run and play advance the looper clock in 50 ms steps with
 * short real sleeps, letting the editor's threads keep up.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.PathHelper;
import app.core.model.PreviewPlayer;

import com.ValvoTix.MyApplication;
import com.ValvoTix.music.audio_activity_tab;
import com.ValvoTix.service.ImageCreatorService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

/** The editor opened from the image edit screen's OK with two photos selected. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private Application app;
    private MyApplication my;
    /**
     * Controller of the one live ImageCreatorService; null when none runs. runServices creates it
     * on the first start and drops it after a stop.
     */
    private ServiceController<ImageCreatorService> service;
    private ImageEditActivity imageEdit;
    private PreviewActivity editor;
    private File themeMusic;

    @Before
    public void openEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        my = MyApplication.instance;
        // Without this, frames, copied music and selections from an earlier test would still be on
        // disk.
        PathHelper.deleteDirectory(PathHelper.baseDir);
        my.resetSettings();
        StandIns.selectPhotos(new File(PathHelper.baseDir, ".SelectedImage"), 2);
        themeMusic = new File(PathHelper.tempDir, "temp.mp3");
        // Registers a 3000 ms duration for the theme music path with the shadow player; the later
        // seek check wraps positions by this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(themeMusic.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        imageEdit = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // The click only records a started activity intent; the next line builds the editor from
        // that same intent, so it gets whatever extras OK put in it.
        imageEdit.findViewById(R.id.imgOk).performClick();
        editor = Robolectric.buildActivity(PreviewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        runServices();
        play();
    }

    /** What Android does with the services the app stopped and started. */
    private void runServices() throws Exception {
        // Each pass takes one stop record off the queue; the live controller is destroyed and
        // cleared so the next start builds a fresh service, as Android would after a stop.
        while (shadowOf(app).getNextStoppedService() != null && service != null) {
            service.destroy();
            service = null;
        }
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (service == null) {
                service = Robolectric.buildService(ImageCreatorService.class).create();
            }
            service.withIntent(start).startCommand(0, 1);
            // Joining the encoder thread makes this wait until that start's frames are written,
            // before the next intent or any assertion.
            service.get().encoder.join();
        }
    }

    /** Runs the main looper for ms of its clock, with real time for the editor's threads. */
    private void run(long ms) throws Exception {
        // Each step moves the looper clock 50 ms but sleeps only 5 ms of real time, so run(1000)
        // is 20 steps and about 100 ms real.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the music plays, then one second more. */
    private void play() throws Exception {
        // Waits at most 200 rounds of 50 ms, 10 s of looper time; if the music never plays the
        // loop just ends and the extra second still runs.
        for (int i = 0; i < 200 && !(editor.musicPlayer != null && editor.musicPlayer.isPlaying()); i++) {
            run(50);
        }
        run(1000);
    }

    private byte[] raw(int id) throws Exception {
        try (InputStream in = app.getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    private static Bitmap shown(ImageView view) {
        // Null when the view shows nothing; otherwise the drawable must be a BitmapDrawable, or
        // the cast throws.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private void assertFramesOf(String theme) {
        // Two photos give 60 frames; the last, index 59, must lie in the theme's folder, proving
        // the frames came from that theme.
        assertEquals(60, my.imagePaths.size());
        assertTrue(my.imagePaths.get(59).startsWith(PathHelper.getDir(theme).getPath()));
    }

    @Test
    public void framesPlayWithTheThemeMusicAndTheSeekBarFollows() throws Exception {
        assertFramesOf("THEME_1");
        assertEquals(60, editor.progressSeekBar.getSecondaryProgress());
        assertTrue(editor.progressSeekBar.getProgress() > 0);
        assertArrayEquals(raw(R.raw.theme_1), Files.readAllBytes(themeMusic.toPath()));
        // The player reads the copied file rather than the raw resource, so theme songs always
        // play from one path.
        assertEquals(DataSource.toDataSource(themeMusic.getPath()), shadowOf(editor.musicPlayer).getDataSource());
        assertTrue(editor.musicPlayer.isPlaying());
        run(500);
        // play ran one second after the music started and 500 ms more passed, about 1.5 s, which
        // the label shows as 00:01.
        assertEquals("00:01", editor.currentTimeText.getText().toString());

        // The clicker toggles: the first click pauses, the second resumes; the 100 ms run lets the
        // pause land before progress is sampled.
        editor.findViewById(R.id.video_clicker).performClick();
        run(100);
        int paused = editor.progressSeekBar.getProgress();
        run(500);
        assertFalse(editor.musicPlayer.isPlaying());
        assertEquals(paused, editor.progressSeekBar.getProgress());
        editor.findViewById(R.id.video_clicker).performClick();
        run(500);
        assertTrue(editor.musicPlayer.isPlaying());
        assertTrue(editor.progressSeekBar.getProgress() > paused);

        // Calling the seek bar callbacks around setProgress imitates a user drag, so the editor
        // treats 45 as a chosen position.
        editor.onStartTrackingTouch(editor.progressSeekBar);
        editor.progressSeekBar.setProgress(45);
        editor.onStopTrackingTouch(editor.progressSeekBar);
        // Idling lets the work from the seek finish; for the music, 46 frames × 2500 ms / 30 ≈
        // 3833 ms, and 3833 % 3000 wraps to 833 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(my.imagePaths.get(45), shadowOf(shown(editor.previewImage)).getCreatedFromPath());
        // Frame 45 is shown and the index moves on: 46 frames of 30 a 2.5 s slide, in the 3 s song.
        assertEquals(3833 % 3000, editor.musicPlayer.getCurrentPosition());
    }

    @Test
    public void anotherThemeClearsTheOldFramesAndRegeneratesWithItsMusic() throws Exception {
        assertEquals(2, editor.themeList.getChildCount());
        ImageView thumb = editor.themeList.getChildAt(1).findViewById(R.id.ivThumb);
        assertNotNull(thumb.getDrawable());
        assertEquals("Theme 2", ((TextView) editor.themeList.getChildAt(1).findViewById(R.id.tvThemeName)).getText());

        // Choosing a theme stops and restarts frame generation; runServices is called again after
        // a second of looper time to deliver any start the editor issued during it, and 5 s more
        // lets generation finish before music is awaited.
        editor.themeList.getChildAt(1).findViewById(R.id.clickableView).performClick();
        runServices();
        run(1000);
        runServices();
        run(5000);
        play();

        assertEquals("THEME_2", my.getThemeName());
        assertFalse(PathHelper.getDir("THEME_1").exists());
        assertFramesOf("THEME_2");
        assertArrayEquals(raw(R.raw.theme_2), Files.readAllBytes(themeMusic.toPath()));
        assertTrue(editor.musicPlayer.isPlaying());
    }

    @Test
    public void aBorderFrameLiesOverThePreviewAndTheFirstClearsIt() {
        assertEquals(38, editor.frameEffectList.getChildCount());
        editor.frameEffectList.getChildAt(5).findViewById(R.id.imageView).performClick();
        Bitmap border = shown(editor.frameImage);
        // Default orientation is portrait, so the border is 720 by 1280.
        assertEquals(720, border.getWidth());
        assertEquals(1280, border.getHeight());

        editor.frameEffectList.getChildAt(0).findViewById(R.id.imageView).performClick();
        assertNull(shown(editor.frameImage));
    }

    @Test
    public void secondsPerSlideIsStoredAndTheFramesRegenerate() throws Exception {
        editor.durationList.getChildAt(0).findViewById(R.id.text1_chechk).performClick();
        assertEquals(1f, my.getImageDuration(), 0f);
        runServices();
        assertTrue(my.imagePaths.isEmpty());
        run(1000);
        runServices();
        run(5500);

        assertFramesOf("THEME_1");
        // Two photos at 1 s each give a 2 s video, shown as 00:02.
        assertEquals("00:02", editor.endTimeText.getText().toString());
    }

    @Test
    public void landscapeIsStoredAndFramesAndBorderTakeItsSize() throws Exception {
        editor.findViewById(R.id.defalt_landscape).performClick();
        assertEquals("landscape", MyApplication.videoOrientation);
        runServices();
        run(1000);
        runServices();
        run(500);

        assertFramesOf("THEME_1");
        BufferedImage frame = ImageIO.read(new File(my.imagePaths.get(0)));
        assertEquals(1280, frame.getWidth());
        assertEquals(720, frame.getHeight());
        editor.frameEffectList.getChildAt(3).findViewById(R.id.imageView).performClick();
        assertEquals(1280, shown(editor.frameImage).getWidth());
        assertEquals(720, shown(editor.frameImage).getHeight());
    }

    @Test
    public void backAndYesCloseTheEditorScreensStopFramesAndClearTempFiles() throws Exception {
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Confirmation", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(editor.isFinishing());
        assertTrue(imageEdit.isFinishing());
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertEquals(0, PathHelper.getDir("THEME_1").list().length);
        assertFalse(themeMusic.exists());
        assertTrue(my.getSelectedImages().isEmpty());
    }

    @Test
    public void thePickedSongAndTheThemeSongShareOneSlot() throws Exception {
        // Before any pick, the app's music slot already points at the copied theme song.
        assertEquals(themeMusic.getPath(), my.getMusic().path);

        editor.findViewById(R.id.ll_ibAddMusic_click).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(audio_activity_tab.class.getName(), picker.getComponent().getClassName());
        PreviewPlayer song = new PreviewPlayer();
        song.path = new File(PathHelper.audioDir, "song.mp3").getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.path), new ShadowMediaPlayer.MediaInfo(9000, 0));
        // Writing the song into the shared slot plays the picker's part; the result intent only
        // says a choice was made.
        my.setMusic(song);
        MediaPlayer themePlayer = editor.musicPlayer;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("result", true));

        assertEquals(DataSource.toDataSource(song.path), shadowOf(editor.musicPlayer).getDataSource());
        // END is the shadow player's state after release, so the theme player is not left running.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(themePlayer).getState());
    }
}
