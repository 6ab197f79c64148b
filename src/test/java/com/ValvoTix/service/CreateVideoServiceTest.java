/*
 * Drives a slideshow render end to end under Robolectric. The editor (PreviewActivity) starts a
 * frame-maker intent, which the test replays on ImageCreatorService. Save opens ProgressActivity,
 * which starts CreateVideoService, and the test polls the main looper until VideoViewActivity is
 * started or the progress screen finishes. Each MP4 is checked with the ffmpeg and ffprobe
 * command-line tools, so both must be on the PATH. State is shared through static fields of
 * MyApplication, ImageCreatorService, PreviewActivity and ProgressActivity, and through files
 * under PathHelper.baseDir. Some tests skip the editor: they write frames with ffmpeg and set the
 * frame maker's completion flag themselves.
 */
package com.ValvoTix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import app.ads.PathHelper;
import app.ads.SharedHelpers;
import app.core.model.PreviewPlayer;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.ProgressActivity;
import com.ValvoTix.Activity.VideoViewActivity;
import com.ValvoTix.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoServiceTest {
    private Application app;
    private MyApplication my;
    /**
     * Named to the video service through the DirectoryPath preference; tests expect the finished
     * video here as the folder's only file.
     */
    private File outDir;

    /** Two photos at 1 s a slide; finished videos go to outDir. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        my = MyApplication.instance;
        // Settings and the selection live on the application object, so they are reset before the
        // new photos are added.
        my.resetSettings();
        my.setSecondsPerSlide(1f);
        my.getSelectedImages().clear();
        // Clears the work folder so that filesLeft reports only what this test's render leaves
        // behind.
        PathHelper.deleteDirectory(PathHelper.baseDir);
        StandIns.selectPhotos(new File(PathHelper.baseDir, ".SelectedImage"), 2);
        outDir = new File(app.getExternalFilesDir(null), "Videos");
        SharedHelpers.putString(app, "DirectoryPath", outDir.getPath());
    }

    /**
     * Opens the progress screen, runs the service it starts and the main looper until the viewer
     * opens; null when the screen closes without it.
     */
    private Intent render(Intent progressIntent, List<String> progressSeen) throws Exception {
        ActivityController<ProgressActivity> progress = Robolectric.buildActivity(ProgressActivity.class, progressIntent).setup();
        // Robolectric records started services without running them, so the intent
        // ProgressActivity starts is read back and run by hand on the next line.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), service.getComponent().getClassName());
        // Runs onCreate, then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(CreateVideoService.class, service).create().startCommand(0, 1);
        // The orientation test clears the flag before rendering. The 300 ms pause gives the
        // service time to reach its wait while the frames are still all in place.
        if (!ImageCreatorService.isImageComplete) {
            Thread.sleep(300);
            // The service waits for the frame maker before it touches the frames.
            assertEquals(3, new File(PathHelper.getDir(my.imageDirName), "000").list().length);
            // Setting the static flag is what releases the waiting service.
            ImageCreatorService.isImageComplete = true;
        }
        // Up to 600 polls of 50 ms, about 30 s of real time, before the failure below.
        for (int i = 0; i < 600; i++) {
            Thread.sleep(50);
            // Runs whatever the service has posted to the main thread so far, such as progress
            // updates and the next activity start.
            shadowOf(Looper.getMainLooper()).idle();
            String text = ProgressActivity.progressText.getText().toString();
            // Records a text only when it differs from the last one kept, so repeated polls of "5
            // %" leave one entry.
            if (progressSeen.isEmpty() || !progressSeen.get(progressSeen.size() - 1).equals(text)) {
                progressSeen.add(text);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // The viewer may only be started once the progress screen is already finishing.
                assertTrue(progress.get().isFinishing());
                assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
                return next;
            }
            // Closing with no viewer is how a failed render shows; the failure tests expect this
            // null.
            if (progress.get().isFinishing()) {
                return null;
            }
        }
        throw new AssertionError("no video screen; progress " + progressSeen);
    }

    /** The names of the files left under the app's work folder. */
    private static String filesLeft() throws Exception {
        try (Stream<Path> left = Files.walk(PathHelper.baseDir.toPath())) {
            // Lists file names only, without directories, in the form of a List's toString, e.g.
            // "[temp.mp3]". Try-with-resources closes the directory stream.
            return left.filter(Files::isRegularFile).map(f -> f.toFile().getName()).collect(Collectors.toList()).toString();
        }
    }

    /**
     * Opens the editor on the selected photos, hands its start to the frame maker (still running
     * from any earlier slideshow, as nothing stops it on Save), checks its frames, saves and renders.
     */
    private Intent save(ServiceController<ImageCreatorService> frameMaker, List<String> progressSeen) throws Exception {
        File themeMusic = new File(PathHelper.tempDir, "temp.mp3");
        // Gives ShadowMediaPlayer a 6000 ms duration (and no preparation delay) for the theme
        // music path, so the editor's player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(themeMusic.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        PreviewActivity editor = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        // Joining the encoder thread means every frame is written before the wait below starts.
        frameMaker.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1).get().encoder.join();
        // Waits up to 100 × 50 ms for the editor to set the music and for 30 frames per photo,
        // e.g. 60 for two photos.
        for (int i = 0; i < 100 && (my.getMusic() == null || my.imagePaths.size() < 30 * my.getSelectedImages().size()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(30 * my.getSelectedImages().size(), my.imagePaths.size());
        // The Save button must finish the editor and start ProgressActivity.
        editor.findViewById(R.id.iv_next_done).performClick();
        assertTrue(editor.isFinishing());
        Intent progress = shadowOf(app).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), progress.getComponent().getClassName());
        return render(progress, progressSeen);
    }

    @Test
    public void saveInTheEditorRendersTheSlideshowWithThemeMusicAndOpensTheVideoScreen() throws Exception {
        List<String> progressSeen = new ArrayList<>();
        Intent viewer = save(Robolectric.buildService(ImageCreatorService.class).create(), progressSeen);

        // Defaults to true so that a missing extra fails the check.
        assertFalse(viewer.getBooleanExtra("backpressed", true));
        File video = new File(viewer.getStringExtra("filepath"));
        assertEquals(outDir, video.getParentFile());
        // "PicShow_", four digits, a capitalised three-letter word, four two-digit fields and
        // ".mp4", joined by underscores.
        assertTrue(video.getName(), video.getName().matches("PicShow_\\d{4}_[A-Z][a-z]{2}_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        assertEquals(1, outDir.list().length);
        // ffprobe's csv output prints "720,1280"; the comma becomes an x.
        assertEquals("720x1280", probe(video, "v:0", "width,height").replace(',', 'x'));
        // Two photos at 1 s a slide: 2 s, within 0.1 s.
        assertEquals(2.0, Double.parseDouble(probe(video, "", "duration")), 0.1);
        assertEquals("aac", probe(video, "a:0", "codec_name"));
        // Every progress text is a whole number followed by " %".
        assertTrue(progressSeen.toString(), progressSeen.stream().allMatch(t -> t.matches("\\d+ %")));
        // The second of two stages, the stages that the failure tests below break one at a time.
        assertEquals("Rendering Videos (2/2)", ProgressActivity.processText.getText().toString());
        // Photos, frames, the stage-1 video and the snapshot are gone; the theme music stays.
        assertEquals("[temp.mp3]", filesLeft());
    }

    @Test
    public void aSecondSlideshowWithTheSameThemeGetsFramesOfItsOwnPhotosAndItsOwnLength() throws Exception {
        // One frame maker serves both saves, as it would stay running between slideshows.
        ServiceController<ImageCreatorService> frameMaker = Robolectric.buildService(ImageCreatorService.class).create();
        save(frameMaker, new ArrayList<>());
        // The gallery's OK replaces the selection with the new photos.
        my.getSelectedImages().clear();
        StandIns.selectPhotos(new File(PathHelper.baseDir, ".SelectedImage"), 3);
        File video = new File(save(frameMaker, new ArrayList<>()).getStringExtra("filepath"));
        // Three photos at 1 s give 3 s, not the 2 s of the first run's two photos.
        assertEquals(3.0, Double.parseDouble(probe(video, "", "duration")), 0.1);
    }

    /** Frames as the frame maker leaves them (folders and names zero-padded), red then blue. */
    private void writeFrames() throws Exception {
        File themeDir = PathHelper.getDir(my.imageDirName);
        // Folders and frame files are created out of order, so only sorting by name can put them
        // in play order.
        for (String photo : new String[]{"001", "000"}) {
            new File(themeDir, photo).mkdirs();
            String colour = photo.equals("000") ? "red" : "blue";
            for (String frame : new String[]{"002", "000", "001"}) {
                // Each frame is a single 72x128 image from ffmpeg's lavfi colour source. That is
                // smaller than every output size, so the probed size comes from the render, not
                // from the frames.
                ffmpeg("-f", "lavfi", "-i", "color=" + colour + ":s=72x128", "-frames:v", "1",
                        new File(themeDir, photo + "/" + frame + ".jpg").getPath());
            }
        }
    }

    @Test
    public void framesKeepTheirOrderUnderTheSnapshotInTheSizeOfEachOrientation() throws Exception {
        File song = new File(PathHelper.baseDir, "song.m4a");
        // A 3 s 440 Hz sine tone stands in for the picked song.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", song.getPath());
        PreviewPlayer music = new PreviewPlayer();
        music.path = song.getPath();
        my.setMusic(music);
        // The snapshot: transparent, with a green sticker on its lower left quarter.
        Bitmap snapshot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 4; x++) {
            for (int y = 4; y < 8; y++) {
                snapshot.setPixel(x, y, Color.GREEN);
            }
        }
        // Handed over through the static field, as the editor leaves it.
        PreviewActivity.snapshotBitmap = snapshot;
        for (String[] orientation : new String[][]{{"landscape", "1280x720"}, {"Square", "700x700"}}) {
            MyApplication.videoOrientation = orientation[0];
            // Written again each pass, because the previous render deleted the frames.
            writeFrames();
            ImageCreatorService.isImageComplete = false;
            // A null intent builds ProgressActivity with no extras.
            File video = new File(render(null, new ArrayList<>()).getStringExtra("filepath"));
            assertEquals(orientation[1], probe(video, "v:0", "width,height").replace(',', 'x'));
            // Folders, then the files in each, in name order: the first photo's red, then blue.
            assertEquals(Color.RED, colour(video, "0.3", "crop=iw/4:ih/4:iw*3/8:ih*3/8"));
            // At 1.7 s the second photo's frames are showing.
            assertEquals(Color.BLUE, colour(video, "1.7", "crop=iw/4:ih/4:iw*3/8:ih*3/8"));
            // This crop lies inside the lower-left quarter. For 1280x720 it is 160x90 at (80,
            // 585), so it sees the green sticker.
            assertEquals(Color.GREEN, colour(video, "1.7", "crop=iw/8:ih/8:iw/16:ih*13/16"));
            assertEquals("[song.m4a]", filesLeft());
            // Leaves the output folder empty for the next orientation.
            video.delete();
        }
    }

    /** Frames of the two photos, a snapshot and the song, as the editor leaves them on Save. */
    private void readyToRender(File song) throws Exception {
        PreviewPlayer music = new PreviewPlayer();
        music.path = song.getPath();
        my.setMusic(music);
        // A fully transparent 8x8 snapshot, so the frames show through unchanged.
        PreviewActivity.snapshotBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        writeFrames();
        // Set so that render skips the wait check and starts at once.
        ImageCreatorService.isImageComplete = true;
    }

    /**
     * Writes a 3 s 440 Hz tone; ffmpeg picks the container from the .m4a extension.
     */
    private static File song() throws Exception {
        File song = new File(PathHelper.baseDir, "song.m4a");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", song.getPath());
        return song;
    }

    @Test
    public void aFractionalFrameRateRendersInACommaDecimalLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so 3.75 would read "3,75" under
        // default-locale formatting.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Six frames over 2 x 0.8 s: 3.75 frames a second.
            my.setSecondsPerSlide(0.8f);
            readyToRender(song());
            File video = new File(render(null, new ArrayList<>()).getStringExtra("filepath"));
            // Two slides at 0.8 s give 1.6 s.
            assertEquals(1.6, Double.parseDouble(probe(video, "", "duration")), 0.1);
        } finally {
            // Restores the default so that later tests format numbers as before.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aFailedFirstStageClosesTheProgressScreenWithNoVideo() throws Exception {
        // The song was removed from the phone after it was picked.
        readyToRender(new File(PathHelper.baseDir, "gone.m4a"));
        assertNull(render(null, new ArrayList<>()));
    }

    @Test
    public void aFailedWatermarkStageClosesTheProgressScreenWithNoVideo() throws Exception {
        // The storage folder cannot be made: a file has its parent's name.
        File taken = new File(outDir.getParentFile(), "Movies");
        // An empty file named Movies sits where the output folder's parent would have to be
        // created.
        Files.write(taken.toPath(), new byte[0]);
        SharedHelpers.putString(app, "DirectoryPath", new File(taken, "PicShow").getPath());
        readyToRender(song());
        assertNull(render(null, new ArrayList<>()));
    }

    /** The colour of a region of the frame at the given time, rounded to full channels. */
    private static int colour(File video, String time, String crop) throws Exception {
        // Seeks to the time, takes one frame, crops the region and scales it to one pixel, which
        // averages it. The pixel is written as raw rgb24 to stdout: three bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", time, "-i", video.getPath(), "-frames:v", "1",
                "-vf", crop + ",scale=1:1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        // The output is read fully before waitFor, so a full pipe cannot stall the process.
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        // Java bytes are signed, so channel values 128 to 255 read as negative. Each channel snaps
        // to 255 when it is at least 128, else 0. An average of (250, 8, 3) gives Color.RED.
        return Color.rgb(rgb[0] < 0 ? 255 : 0, rgb[1] < 0 ? 255 : 0, rgb[2] < 0 ? 255 : 0);
    }

    /**
     * Asks ffprobe for entries of the format section when stream is empty (e.g. duration), else of
     * the selected stream such as "v:0". csv=p=0 prints the bare values, comma-separated, e.g.
     * "720,1280".
     */
    private static String probe(File video, String stream, String entries) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "csv=p=0"));
        cmd.addAll(stream.isEmpty() ? Arrays.asList("-show_entries", "format=" + entries)
                : Arrays.asList("-select_streams", stream, "-show_entries", "stream=" + entries));
        cmd.add(video.getPath());
        Process p = new ProcessBuilder(cmd).start();
        // Trimming drops the trailing newline.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static void ffmpeg(String... args) throws Exception {
        // -y overwrites an existing output, and -v error keeps only errors, which inheritIO sends
        // to the test console.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }
}
