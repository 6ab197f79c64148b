/*
 * Covers the path from the launcher's add-image button, through picking photos in the gallery, to
 * the image edit screen. The tests write small JPEGs of known widths and dates to external
 * storage, open the gallery from the launcher and poll until the folder grid fills. They then pick
 * cells by tap, with a repeated tap counting as a second pick, and tap Next. Next copies the picks
 * into ".SelectedImage" and fills MyApplication's selected image and slide lists, which the edit
 * screen reorders by drag. The gallery's controller is kept in a field so that the edit tests can
 * pause and restart it the way the system would.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PathHelper;

import backend.BackendServer;

import com.ValvoTix.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

/** Gallery and image edit screens, reached from the launcher's "add image" button. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * The Robolectric application; the activities started from it are read back through its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /**
     * Set by openGallery. openImageEdit stops it, and the back test restarts it to check that the
     * selection survives.
     */
    private ActivityController<GalleryActivity> controller;
    private GalleryActivity gallery;

    @Before
    public void setUp() throws Exception {
        // A backend server is started for each test and stopped in tearDown.
        backend = StandIns.start();
        // Storage permissions are granted up front so the gallery can read the photos and no
        // permission dialog appears.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Writes a size x size JPEG in the folder of external storage, dated seconds after the epoch. */
    private static File photo(String folder, String name, int size, long seconds) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The pixel size is the bitmap width, so a thumbnail's width shows which photo a view
            // shows.
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // setLastModified takes milliseconds, so the seconds are multiplied by 1000.
        f.setLastModified(seconds * 1000);
        return f;
    }

    private static void idle() {
        // Runs every task queued on the main looper; posted UI updates only appear after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the launcher's "add image" button, opens the gallery it starts and waits for the folders. */
    private GridView openGallery() throws Exception {
        // The launcher is only used for its button; the gallery is built from the intent that the
        // button started.
        Robolectric.buildActivity(LauncherActivity2.class).setup().get().findViewById(R.id.imgAddImage).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume with the launcher's intent, so the gallery sees
        // the same extras as on a device.
        controller = Robolectric.buildActivity(GalleryActivity.class, next).setup();
        gallery = controller.get();
        GridView folders = gallery.findViewById(R.id.gridview);
        // Sleeping real time and then idling lets results from work off the main thread reach the
        // grid. The wait gives up after 100 tries of 20 ms, about 2 s, and returns the grid as it
        // is.
        for (int i = 0; i < 100 && folders.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return folders;
    }

    /** Opens the first folder, taps its images at the given cells in that order, then Next. */
    private Intent pickAndNext(int... cells) {
        ((GridView) gallery.findViewById(R.id.gridview)).getChildAt(0).performClick();
        idle();
        GridView images = gallery.findViewById(R.id.gridview_sub);
        for (int cell : cells) {
            // Each tap adds one pick in tap order, so repeating a cell picks the same photo again.
            images.getChildAt(cell).performClick();
        }
        gallery.findViewById(R.id.iv_next).performClick();
        // Null when Next started no activity, as when the pick count is out of range.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void galleryListsFoldersOpensOneAndBacksOut() throws Exception {
        photo("Camera", "a.jpg", 4, 100);
        photo("Camera", "b.jpg", 6, 300);
        photo("Pets", "c.jpg", 8, 200);
        photo(".tempMoviemaker/Copies", "d.jpg", 8, 400); // in a hidden folder: not listed
        GridView folders = openGallery();
        // Two folders are listed, because the photo under ".tempMoviemaker" is not shown.
        assertEquals(2, folders.getChildCount());
        GridView images = gallery.findViewById(R.id.gridview_sub);
        View camera = folders.getChildAt(0);
        assertEquals("Camera", text(camera, R.id.tv_foldername));
        assertEquals("2", text(camera, R.id.tv_count));
        // The cover is 6 px wide, the size of b.jpg, the newer of the two Camera photos.
        assertEquals(6, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.imageview)).getDrawable()).getBitmap().getWidth());
        assertEquals("Pets", text(folders.getChildAt(1), R.id.tv_foldername));

        camera.performClick();
        idle();
        // Opening a folder swaps the folder grid for the image grid and sets the title to the
        // folder name.
        assertEquals(View.GONE, folders.getVisibility());
        assertEquals(2, images.getChildCount());
        assertEquals("Camera", text(gallery.getWindow().getDecorView(), R.id.tv_title));
        View cell = images.getChildAt(0); // square at its width when the height is open or larger
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        // An exact width of 300 with a height limit of 600 gives a 300 × 300 cell.
        assertEquals(300, cell.getMeasuredHeight());
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // With no height limit the cell is still 300 high.
        assertEquals(300, cell.getMeasuredHeight());
        // The first back returns from the images to the folders and the title "Gallery"; the
        // second back finishes the activity.
        gallery.findViewById(R.id.iv_back).performClick();
        assertEquals(View.VISIBLE, folders.getVisibility());
        assertEquals(View.GONE, images.getVisibility());
        assertEquals("Gallery", text(gallery.getWindow().getDecorView(), R.id.tv_title));
        gallery.findViewById(R.id.iv_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void tapSelectsAndStripTapDeselectsRestoringCounts() throws Exception {
        photo("Camera", "a.jpg", 4, 100);
        photo("Camera", "b.jpg", 6, 200);
        openGallery();
        // Cell 1 is picked twice and cell 0 once, which makes three picks with two of them on one
        // photo.
        pickAndNext(1, 1, 0);
        GridView images = gallery.findViewById(R.id.gridview_sub);
        RecyclerView strip = gallery.findViewById(R.id.recyclerView);
        idle();
        View cell = images.getChildAt(1);
        // The cell shows how many times it is picked, here 2, and gets the round-select drawable.
        assertEquals("2", text(cell, R.id.tv_count));
        assertEquals(R.drawable.roundselect, shadowOf(((ImageView) cell.findViewById(R.id.lv_selected)).getDrawable()).getCreatedFromResId());
        assertEquals("(3)", text(gallery.getWindow().getDecorView(), R.id.tv_count));
        assertEquals(3, strip.getChildCount());

        // The first strip item is one of cell 1's picks, so removing it lowers that cell's count
        // from 2 to 1.
        strip.getChildAt(0).findViewById(R.id.imageview).performClick();
        idle();
        assertEquals("1", text(images.getChildAt(1), R.id.tv_count));
        strip.getChildAt(0).findViewById(R.id.imageview).performClick();
        idle();
        cell = images.getChildAt(1);
        // With both picks of cell 1 removed its count is empty, it goes back to the unselected
        // drawable, and one pick is left.
        assertEquals("", text(cell, R.id.tv_count));
        assertEquals(R.drawable.round_unselect, shadowOf(((ImageView) cell.findViewById(R.id.lv_selected)).getDrawable()).getCreatedFromResId());
        assertEquals("(1)", text(gallery.getWindow().getDecorView(), R.id.tv_count));
        assertEquals(1, strip.getChildCount());
    }

    @Test
    public void nextNeedsTwoToFiftyPicks() throws Exception {
        photo("Camera", "a.jpg", 4, 100);
        openGallery();
        // A single pick is refused with a toast and starts nothing.
        assertNull(pickAndNext(0));
        assertEquals("Please Add atleast 2 Images", ShadowToast.getTextOfLatestToast());
        // new int[50] taps cell 0 fifty times. With the one pick left from before that makes 51,
        // one more than the limit.
        assertNull(pickAndNext(new int[50]));
        assertEquals("Max 50 Images", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imageview).performClick();
        gallery.findViewById(R.id.iv_next).performClick();
        assertEquals(ImageEditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, MyApplication.instance.getSelectedImages().size());
        // Copies are numbered from img00 in pick order, so the 50th pick is img49.jpg.
        assertTrue(new File(PathHelper.baseDir, ".SelectedImage/img49.jpg").exists());
    }

    @Test
    public void nextCopiesPicksInOrderIntoTheOneSelectedList() throws Exception {
        File a = photo("Camera", "a.jpg", 4, 100);
        photo("Camera", "b.jpg", 6, 200);
        File c = photo("Camera", "c.jpg", 8, 300);
        openGallery();
        // In the image grid, cell 2 is a.jpg (oldest) and cell 0 is c.jpg (newest). Picking 2 and
        // then 0 must therefore copy a.jpg first and c.jpg second.
        assertEquals(ImageEditActivity.class.getName(), pickAndNext(2, 0).getComponent().getClassName());
        File dir = new File(PathHelper.baseDir, ".SelectedImage");
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(dir, "img00.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(c.toPath()), Files.readAllBytes(new File(dir, "img01.jpg").toPath()));
        // The slide list holds one slide per copy, pointing at its absolute path in
        // ".SelectedImage".
        assertEquals(2, MyApplication.instance.getSlides().size());
        assertEquals(new File(dir, "img01.jpg").getAbsolutePath(), MyApplication.instance.getSlides().get(1).path);
    }

    /** Picks three photos in the gallery, taps Next and opens the image edit screen it starts. */
    private ImageEditActivity openImageEdit() throws Exception {
        for (int i = 0; i < 3; i++) {
            // p0 is 4 px and newest, p1 6 px, p2 8 px and oldest, so cells 0, 1 and 2 are picked
            // newest first.
            photo("Camera", "p" + i + ".jpg", 4 + 2 * i, 100 * (3 - i));
        }
        openGallery();
        Intent next = pickAndNext(0, 1, 2);
        // The gallery is paused and stopped the way it would be while the edit screen covers it,
        // so it can be restarted later.
        controller.pause().stop();
        ImageEditActivity edit = Robolectric.buildActivity(ImageEditActivity.class, next).setup().get();
        idle();
        return edit;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event at the given point, timed now, with no meta keys held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void longPressDragReordersTheSharedListAndRenumbers() throws Exception {
        RecyclerView grid = openImageEdit().findViewById(R.id.rvVideoAlbum);
        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);
        assertEquals("01", text(first, R.id.textNumber));
        assertEquals("03", text(third, R.id.textNumber));
        String firstPath = MyApplication.instance.getSlides().get(0).path;

        // The press starts at the centre of the first cell, and dx is the horizontal distance to
        // the third cell.
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        float dx = third.getLeft() - first.getLeft();
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the main looper clock by a second lets the long press fire while the finger is
        // still down, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 1 px move before the full move to the third cell's position.
        touch(grid, MotionEvent.ACTION_MOVE, x + 1, y);
        touch(grid, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(grid, MotionEvent.ACTION_UP, x + dx, y);
        idle();

        // The first slide is now last, and the old second slide, img01.jpg, has moved to the
        // front.
        assertEquals(firstPath, MyApplication.instance.getSlides().get(2).path);
        assertTrue(MyApplication.instance.getSlides().get(0).path.endsWith("img01.jpg"));
        // Numbers are rewritten on the existing views: the dragged view now shows 03 and the old
        // third view shows 02.
        assertEquals("03", text(first, R.id.textNumber));
        assertEquals("02", text(third, R.id.textNumber));
    }

    @Test
    public void imageEditBackKeepsTheSelectionAndOkOpensPreview() throws Exception {
        ImageEditActivity edit = openImageEdit();
        // Back finishes the edit screen, and the restarted gallery still shows its three picks.
        edit.findViewById(R.id.ivBack).performClick();
        assertTrue(edit.isFinishing());
        controller.restart().resume();
        idle();
        assertEquals("(3)", text(gallery.getWindow().getDecorView(), R.id.tv_count));
        assertEquals(3, ((RecyclerView) gallery.findViewById(R.id.recyclerView)).getChildCount());
        gallery.findViewById(R.id.iv_next).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), next.getComponent().getClassName());
        // Next a second time leaves exactly three selected images, the same count as before.
        assertEquals(3, MyApplication.instance.getSelectedImages().size());

        edit = Robolectric.buildActivity(ImageEditActivity.class, next).setup().get();
        // OK hides itself, shows the progress bar and starts the preview screen.
        edit.findViewById(R.id.imgOk).performClick();
        assertEquals(View.GONE, edit.findViewById(R.id.imgOk).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ProgressBarsaveData).getVisibility());
        assertEquals(PreviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
