/*
 * Robolectric tests for VideoViewActivity. Each test writes a 4-byte file under the app's external
 * files folder and registers it with ShadowMediaPlayer, so the viewer can open it without real
 * video data. open() then launches the viewer with that path and a "backpressed" flag. With the
 * flag true, back only finishes the viewer; with it false, back starts LauncherActivity2 with
 * clear-top, the share buttons are exercised, and the rate dialog appears. Shares are checked by
 * resolving their content URI through the app's file provider.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import picshow.moviemaker.photoslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    private Application app;
    private File video;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Only the file's name matters later: assertSharesVideo expects the provider to report
        // exactly video.getName().
        video = new File(app.getExternalFilesDir(null), "PicShow/PicShow_2024_Jan_01_10_00_00.mp4");
        video.getParentFile().mkdirs();
        // Four bytes, so the provider's size column reads 4 in assertSharesVideo; playback depends
        // only on the media info registered below.
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        // MediaInfo(2000, 0) gives a 2000 ms duration with no preparation delay, so the player can
        // complete once the clock passes 2 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private VideoViewActivity open(boolean fromList) {
        // The "backpressed" extra picks the back behaviour: true is the "opened from the list"
        // case, false the "after a new video" case tested at the end.
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("filepath", video.getPath()).putExtra("backpressed", fromList);
        // setup() drives create, start and resume, so the views and any dialog exist when the
        // activity is returned.
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void openedFromTheListPlaysTheFileToItsEndAndBackOnlyCloses() {
        VideoViewActivity viewer = open(true);
        // Advancing 3 s passes the 2000 ms duration, so the player's completion runs and writes
        // its USER_EVENT log.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The expected line has an empty title, the file path as url and screen 0; it must match
        // character for character.
        assertTrue(ShadowLog.getLogsForTag("USER_EVENT").stream().anyMatch(l -> l.msg.equals("ON_AUTO_COMPLETE title is :  url is : " + video.getPath() + " screen is : 0")));
        viewer.onBackPressed();
        assertTrue(viewer.isFinishing());
        // Opened from the list, back finishes the viewer without starting any other activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void opensThoughItsTempFolderCannotBeListed() throws Exception {
        // A file in the temp folder's place: it exists, but listFiles gives null.
        File temp = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/.Temp_videos");
        temp.getParentFile().mkdirs();
        // An empty regular file takes the folder's path, so listing it yields null rather than an
        // empty array.
        Files.write(temp.toPath(), new byte[0]);
        // The viewer must still be running after setup despite the null listing.
        assertFalse(open(true).isFinishing());
    }

    @Test
    public void shareButtonsSendTheVideoToTheirAppOrSayItIsMissing() throws Exception {
        VideoViewActivity viewer = open(false);
        // The generic share wraps its send in a chooser with no target package, so the inner
        // intent is checked with a null package.
        viewer.findViewById(R.id.iv_more).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertSharesVideo(chooser.getParcelableExtra(Intent.EXTRA_INTENT), null);

        // With activity checking on, a start that resolves to no activity throws, which the viewer
        // reports with its not-installed toast.
        shadowOf(app).checkActivities(true);
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_hike};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.bsb.hike"};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            assertEquals("This App is not installed ", ShadowToast.getTextOfLatestToast());
            // Clearing the toast lets the null check below see only what the second click
            // produced.
            ShadowToast.reset();
            ComponentName share = new ComponentName(apps[i], apps[i] + ".Share");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("video/*");
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
            viewer.findViewById(buttons[i]).performClick();
            assertNull(ShadowToast.getLatestToast());
            assertSharesVideo(shadowOf(viewer).getNextStartedActivity(), apps[i]);
        }
    }

    /** A send of the video's content URI, which the app's file provider resolves to the video. */
    private void assertSharesVideo(Intent send, String app) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Null for the chooser's inner intent, the app's package for the app-specific buttons.
        assertEquals(app, send.getPackage());
        assertEquals("video/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=picshow.moviemaker.photoslideshowmaker"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("picshow.moviemaker.photoslideshowmaker.fileprovider", uri.getAuthority());
        // FileProvider's default query columns are the display name and then the size, read here
        // as columns 0 and 1.
        try (Cursor file = this.app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // Joining name and size checks both in one assertion: the video's file name, a space,
            // then 4.
            assertEquals(video.getName() + " 4", file.getString(0) + " " + file.getLong(1));
        }
    }

    @Test
    public void rateDialogShowsUntilRatedAndRateNowOpensThisAppsStorePage() {
        open(false);
        // The first open shows the rate dialog; "later" only dismisses it, so the second open
        // shows it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_rate_later).performClick();
        assertFalse(dialog.isShowing());
        VideoViewActivity viewer = open(false);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_rate_now).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=picshow.moviemaker.photoslideshowmaker", store.getDataString());
        // "Rate now" stores RateDialog=true in the "PicShow" preferences, which is what stops the
        // dialog on later opens.
        assertTrue(app.getSharedPreferences("PicShow", 0).getBoolean("RateDialog", false));
        // After the reset, a null latest dialog proves the third open showed none.
        ShadowDialog.reset();
        open(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAfterANewVideoReturnsToTheLauncher() {
        // Both the toolbar back button (true) and the system back (false) must behave the same.
        for (boolean button : new boolean[]{true, false}) {
            VideoViewActivity viewer = open(false);
            if (button) {
                viewer.findViewById(R.id.iv_back).performClick();
            } else {
                viewer.onBackPressed();
            }
            Intent launcher = shadowOf(viewer).getNextStartedActivity();
            assertEquals(LauncherActivity2.class.getName(), launcher.getComponent().getClassName());
            // The mask isolates the clear-top bit, so other flags on the intent don't affect the
            // check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, launcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
            assertTrue(viewer.isFinishing());
        }
    }
}
