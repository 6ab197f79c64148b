/*
 * Drives the saved-videos screen over a storage folder that holds three videos of known sizes and
 * ages. The setup stores the folder path under "DirectoryPath", writes the files and builds the
 * activity. Each test then reads the rows from the RecyclerView, or taps them, to check the
 * newest-first order, the size labels, opening the viewer, marking rows and deleting only the
 * marked ones, and the two steps of back.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.SharedHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import picshow.moviemaker.photoslideshowmaker.R;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    /**
     * Storage folder that the activity is pointed at through the stored directory path.
     */
    private File dir;
    private CreationActivity creations;

    /** Three videos in the storage folder, made oldest to newest: 1.5 KB, 2 KB, 512 bytes. */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The folder is made under the app's external files directory, and its path is saved under
        // "DirectoryPath" for the activity to read.
        dir = new File(app.getExternalFilesDir(null), "PicShow");
        dir.mkdirs();
        SharedHelpers.putString(app, "DirectoryPath", dir.getPath());
        String[] names = {"PicShow_a.mp4", "PicShow_b.mp4", "PicShow_c.mp4"};
        int[] sizes = {1536, 2048, 512};
        for (int i = 0; i < names.length; i++) {
            File video = new File(dir, names[i]);
            Files.write(video.toPath(), new byte[sizes[i]]);
            // The files are dated one minute apart in list order, so a newest-first list reads c,
            // b, a.
            video.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        // setup() runs create, start and resume, so the grid is laid out before each test reads
        // it.
        creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
    }

    /** The name and size shown by each video row, top to bottom. */
    private List<String> rows() {
        RecyclerView grid = creations.findViewById(R.id.gridview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_filename);
            // Only children that have a name view count as rows.
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_filesize)).getText());
            }
        }
        return rows;
    }

    private void tapRow(int index) {
        RecyclerView grid = creations.findViewById(R.id.gridview);
        grid.getChildAt(index).findViewById(R.id.ll_listitem).performClick();
    }

    @Test
    public void listsTheVideosNewestFirstAndTapOpensOne() {
        // 512 bytes is below 1024 and stays in bytes; 2048 / 1024 = 2.0 KB and 1536 / 1024 = 1.5
        // KB, each with one decimal.
        assertEquals(Arrays.asList("PicShow_c.mp4 512.0Bytes", "PicShow_b.mp4 2.0KB", "PicShow_a.mp4 1.5KB"), rows());
        // Row 1 is PicShow_b.mp4, so the viewer intent must carry that file's path.
        tapRow(1);
        Intent viewer = shadowOf(creations).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(new File(dir, "PicShow_b.mp4").getPath(), viewer.getStringExtra("filepath"));
        assertTrue(viewer.getBooleanExtra("backpressed", false));
    }

    @Test
    public void sizesKeepTheirDecimalsInACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // German formatting uses a comma as the decimal mark, yet the expected labels still use a
        // dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            // The activity is built again so that its labels are made under the new default
            // locale.
            creations = Robolectric.buildActivity(CreationActivity.class).setup().get();
            assertEquals(Arrays.asList("PicShow_c.mp4 512.0Bytes", "PicShow_b.mp4 2.0KB", "PicShow_a.mp4 1.5KB"), rows());
        } finally {
            // The default locale is restored even when an assertion fails, so later tests format
            // as before.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void deleteRemovesOnlyTheMarkedVideosOnceConfirmed() {
        // After the cancel button is tapped the delete button is visible and row taps mark videos.
        creations.findViewById(R.id.btncancel).performClick();
        View delete = creations.findViewById(R.id.btndelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deleting with nothing marked only shows a toast and opens no dialog.
        assertEquals("Please Select Video", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Rows 0 and 2 are PicShow_c and PicShow_a, so only PicShow_b should survive.
        tapRow(0);
        tapRow(2);
        RecyclerView grid = creations.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.imgSelected).getVisibility());
        delete.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Confirmation", shadowOf(confirm).getTitle().toString());
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the tasks posted to the main thread by the confirm button before the folder and the
        // rows are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertEquals(Arrays.asList("PicShow_b.mp4"), Arrays.asList(dir.list()));
        assertEquals(Arrays.asList("PicShow_b.mp4 2.0KB"), rows());
        // The delete button is hidden again once the deletion is done.
        assertEquals(View.GONE, delete.getVisibility());
    }

    @Test
    public void backLeavesSelectModeThenReturnsToTheLauncher() {
        creations.findViewById(R.id.btncancel).performClick();
        tapRow(0);
        // The first back press only leaves select mode: the delete button and the row checkboxes
        // are hidden and the activity stays open.
        creations.onBackPressed();
        assertFalse(creations.isFinishing());
        assertEquals(View.GONE, creations.findViewById(R.id.btndelete).getVisibility());
        RecyclerView grid = creations.findViewById(R.id.gridview);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.ll_select).getVisibility());
        // With select mode off, back finishes the screen and starts the launcher.
        creations.onBackPressed();
        assertTrue(creations.isFinishing());
        assertEquals(LauncherActivity2.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
