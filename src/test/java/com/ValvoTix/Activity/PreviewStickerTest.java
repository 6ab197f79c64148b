/*
 * Drives the editor's sticker features under Robolectric, with a backend server started for each
 * test and two photos selected: the bundled pack and sticker tab, touch editing of placed
 * stickers, the sticker store's download, the text screen and the save snapshot. Helpers tap
 * views, send raw touches through the activity window and idle the main looper after each step,
 * while runUntil polls with real sleeps where the backend or background threads must finish.
 * Shared static state, the slides and the AppUtils.stickers list, is cleared in setUp because it
 * outlives a test. Screens that return results are built from the intents the editor recorded, and
 * their results are fed back with receiveResult.
 */
package com.ValvoTix.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.ValvoTix.MyApplication;
import com.ValvoTix.TextStrickers.ClgSingleFingerView;
import com.ValvoTix.service.ImageCreatorService;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppUtils;
import app.model.PreviewItem;
import app.model.StickerItem;
import picshow.moviemaker.photoslideshowmaker.R;
import picshow.moviemaker.photoslideshowmaker.StandIns;

/** The editor's stickers, the sticker store and the text screen, driven as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class PreviewStickerTest {
    /**
     * Started before each test and stopped after it, so the store has a server to list and
     * download packs from.
     */
    private BackendServer backend;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        backend = StandIns.start();
        app = MyApplication.instance;
        app.resetSettings();
        app.getSlides().clear();
        AppUtils.stickers.clear();
        StandIns.selectPhotos(app.getFilesDir(), 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private PreviewActivity openEditor() {
        // Built without an intent, straight from the test; idling afterwards runs any work its
        // start posted.
        PreviewActivity editor = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        idle();
        return editor;
    }

    /**
     * Makes the frames that the editor's start asks for and waits, as a user does, until its
     * loader goes.
     */
    private void waitForFrames() throws Exception {
        // Builds the service from the start intent the editor recorded, runs one start command and
        // joins the encoder thread, so frames are written before the loader is awaited.
        Robolectric.buildService(ImageCreatorService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get().encoder.join();
        runUntil(() -> PreviewActivity.loaderView.getVisibility() == View.GONE);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view) {
        // Fails the test when the view has no click listener, since performClick then returns
        // false.
        assertTrue(view.performClick());
        idle();
    }

    private static void touch(Activity activity, int action, float x, float y) {
        // Down time, event time and meta state are all 0; dispatching through the activity lets
        // the window route the event to whichever view lies under x, y, as a real finger would.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
        idle();
    }

    /**
     * A finger through the activity's window: down at the middle of the view as the screen shows
     * it, moved by dx, dy, then up.
     */
    private static void drag(Activity activity, View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen position plus half the size gives the centre: a view at 100, 200 sized 80 by 40
        // is touched at 140, 220. With dx and dy of 0 the drag is a tap.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    private static ClgSingleFingerView lastSticker(PreviewActivity editor) {
        ViewGroup container = editor.imageContainer;
        // New sticker views are added at the end, so the last child is the one most recently
        // added.
        return (ClgSingleFingerView) container.getChildAt(container.getChildCount() - 1);
    }

    /** Taps the sticker at the grid's position and returns the sticker view it adds. */
    private static ClgSingleFingerView addSticker(PreviewActivity editor, int position) {
        RecyclerView grid = editor.findViewById(R.id.rvselect_strickers);
        tap(grid.getChildAt(position));
        return lastSticker(editor);
    }

    /** Runs the main looper, letting real time pass for the backend and background tasks. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms real sleep and 100 ms of looper time, about 5 s real and 10
        // s looper; the assertion after the loop turns a timeout into a failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> offered(StickerStoreActivity store) {
        List<String> names = new ArrayList<>();
        for (StickerItem item : store.stickerAdapter.items) {
            // Only items of type data are collected, so the result lists pack names alone.
            if (item.type.equals("data")) names.add(item.name);
        }
        return names;
    }

    @Test
    public void stickerTabUnpacksBundledPackListsCategoryAndAddsStickerWithHandles() throws Exception {
        PreviewActivity editor = openEditor();
        // The bundled pack is unpacked into a folder named stiker under the sticker directory; it
        // holds a thumbnail and four stickers, five entries.
        File bundled = new File(AppUtils.getStickerDirectory(editor), "stiker");
        assertTrue(new File(bundled, "thumb.png").isFile());
        assertEquals(5, bundled.list().length);

        tap(editor.findViewById(R.id.ll_ibAddStrickers));
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        RecyclerView categories = editor.findViewById(R.id.rvcat_strickers);
        assertEquals(1, categories.getChildCount());
        assertNotNull(((ImageView) categories.getChildAt(0).findViewById(R.id.item_sticker_category)).getDrawable());
        tap(categories.getChildAt(0));
        assertEquals(4, editor.stickerFiles.size());
        for (String path : editor.stickerFiles) {
            assertEquals(bundled, new File(path).getParentFile());
        }

        editor.playback.resumePlayback();
        ClgSingleFingerView sticker = addSticker(editor, 0);
        assertTrue(editor.playback.paused);
        assertSame(editor.topSticker, sticker);
        assertNotNull(sticker.bitmapDrawable);
        assertEquals(View.VISIBLE, sticker.pushView.getVisibility());
        assertEquals(View.VISIBLE, sticker.deleteView.getVisibility());
        assertEquals(1, AppUtils.stickers.size());

        // The bundled pack is unpacked only while its folder is absent.
        new File(bundled, "sticker_1.png").delete();
        openEditor();
        assertFalse(new File(bundled, "sticker_1.png").exists());
    }

    /**
     * A fixed 360 by 640 dp screen at xhdpi gives views real sizes and screen positions, which the
     * touch drags need.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stickerIsDraggedTurnedScaledShownAndDeletedByTouchesThroughTheWindow() throws Exception {
        PreviewActivity editor = openEditor();
        // Frames are made first and the loader awaited, so the touches reach an editor that has
        // finished loading.
        waitForFrames();
        ClgSingleFingerView first = addSticker(editor, 0);
        ClgSingleFingerView sticker = addSticker(editor, 1);
        assertTrue(editor.playback.paused);
        // Adding a second sticker hides the first one's push handle.
        assertEquals(View.GONE, first.pushView.getVisibility());
        ViewGroup.MarginLayoutParams content = (ViewGroup.MarginLayoutParams) sticker.contentView.getLayoutParams();
        ViewGroup.MarginLayoutParams push = (ViewGroup.MarginLayoutParams) sticker.pushView.getLayoutParams();
        // Margins are read before the drag; content and push handle must both shift by the same
        // offset, so handle and sticker move together.
        int left = content.leftMargin, top = content.topMargin, pushLeft = push.leftMargin;

        drag(editor, sticker.contentView, 150, 160);
        // Offsets come through unchanged in pixels, so a left margin of 40 becomes 190.
        assertEquals(left + 150, content.leftMargin);
        assertEquals(top + 160, content.topMargin);
        assertEquals(pushLeft + 150, push.leftMargin);
        assertEquals(View.VISIBLE, sticker.pushView.getVisibility());
        assertTrue(editor.playback.paused);

        int width = content.width;
        // Dragging the push handle up and right both enlarges and turns the sticker; the rotation
        // check accepts any angle more than half a degree from zero.
        drag(editor, sticker.pushView, 60, -40);
        assertTrue(content.width > width);
        assertNotEquals(0f, sticker.contentView.getRotation(), 0.5f);
        assertEquals(View.VISIBLE, sticker.deleteView.getVisibility());

        // A tap on the first sticker shows its handles again and hides the other's.
        drag(editor, first.contentView, 0, 0);
        assertEquals(View.VISIBLE, first.pushView.getVisibility());
        assertEquals(View.VISIBLE, first.deleteView.getVisibility());
        assertEquals(View.GONE, sticker.pushView.getVisibility());
        assertTrue(editor.playback.paused);

        // A tap on the delete handle hides the view rather than removing it from the container,
        // and drops it from the shared list, leaving the other sticker.
        drag(editor, first.deleteView, 0, 0);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(1, AppUtils.stickers.size());
        assertSame(sticker, AppUtils.stickers.get(0).view);
    }

    @Test
    public void storeDownloadsTheTappedPackIntoItsCategoryAndNoLongerOffersIt() throws Exception {
        PreviewActivity editor = openEditor();
        // The More button opens the store for a result, which the editor receives further down.
        tap(editor.findViewById(R.id.stickerMore));
        Intent storeIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class, storeIntent).setup().get();
        // The adapter is set only after the store's list arrives from the backend, so its presence
        // marks the load done.
        runUntil(() -> store.stickerAdapter != null);
        assertEquals(Arrays.asList("Love Hearts", "Stars"), offered(store));

        tap(store.stickerRecycler.getChildAt(0));
        // Yes in the confirmation dialog starts the download; the store finishes once the pack is
        // on disk.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes));
        runUntil(store::isFinishing);
        File pack = new File(AppUtils.getStickerDirectory(editor), "Love Hearts");
        // The folder is named after the pack and holds its two stickers and thumbnail; sorting
        // removes any dependence on directory listing order.
        assertEquals(Arrays.asList("heart_1.png", "heart_2.png", "thumb.png"), Arrays.asList(pack.list()).stream().sorted().toList());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        Intent result = shadowOf(store).getResultIntent();
        assertEquals("Love Hearts", result.getStringExtra("result"));

        // Feeding the store's result back selects only the new pack's category and lists its two
        // stickers, the thumbnail excluded.
        shadowOf(editor).receiveResult(storeIntent, Activity.RESULT_OK, result);
        idle();
        for (PreviewItem category : editor.stickerCategories) {
            assertEquals(category.path.contains("Love Hearts"), category.selected);
        }
        assertEquals(2, editor.stickerFiles.size());
        assertTrue(editor.stickerFiles.get(0).contains("/Love Hearts/heart_"));

        StickerStoreActivity again = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        runUntil(() -> again.stickerAdapter != null);
        assertEquals(Arrays.asList("Stars"), offered(again));
    }

    @Test
    public void storeDownloadThatFailsClosesItsDialogAndReportsNothing() throws Exception {
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        runUntil(() -> store.stickerAdapter != null);
        // The server states a zip size of 0, so the download stops at its first bytes.
        store.stickerAdapter.items.get(0).size = 0;
        tap(store.stickerRecycler.getChildAt(0));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes));
        // The download dialog closing while the store stays open marks the end of the failed
        // attempt.
        runUntil(() -> store.stickerAdapter.downloadDialog != null && !store.stickerAdapter.downloadDialog.isShowing());
        assertFalse(store.isFinishing());
        assertFalse(new File(AppUtils.getStickerDirectory(store), "Love Hearts").exists());
        assertEquals(0, new File(AppUtils.getDownloadDirectory(store)).list().length);
    }

    @Test
    public void textScreenStylesTheTextAndItsBitmapBecomesASticker() {
        PreviewActivity editor = openEditor();
        tap(editor.findViewById(R.id.ibAddText));
        Intent textIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        TextnewActivity text = Robolectric.buildActivity(TextnewActivity.class, textIntent).setup().get();
        // The text bitmap is a static field, so it is cleared to keep a value from an earlier test
        // out of the checks.
        TextnewActivity.mhybridbitmap = null;
        EditText input = text.findViewById(R.id.edText);
        GridView fonts = text.findViewById(R.id.gridFont);
        GridView colours = text.findViewById(R.id.gridTextColor);
        GridView backgrounds = text.findViewById(R.id.gridTextBg);
        assertEquals(3, fonts.getAdapter().getCount());
        assertEquals(12, colours.getAdapter().getCount());
        assertEquals(12, backgrounds.getAdapter().getCount());

        Typeface typeface = input.getTypeface();
        fonts.performItemClick(null, 1, 1);
        assertNotEquals(typeface, input.getTypeface());
        colours.performItemClick(null, 2, 2);
        assertEquals(0xFFF44336, input.getCurrentTextColor());
        backgrounds.performItemClick(null, 2, 2);
        assertEquals(0xFF000000, ((ColorDrawable) input.getBackground()).getColor());
        ((SeekBar) text.findViewById(R.id.seekBarOpacity)).setProgress(51);
        assertEquals(0.2f, input.getAlpha(), 0.01f);
        tap(text.findViewById(R.id.txtShadow));
        assertEquals(3f, input.getShadowRadius(), 0f);

        // OK with no text only says so.
        tap(text.findViewById(R.id.imgTextOk));
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        assertEquals(null, TextnewActivity.mhybridbitmap);

        input.setText("Hello");
        // With text, OK captures the styled layout as a bitmap of its exact size and finishes with
        // RESULT_OK.
        tap(text.findViewById(R.id.imgTextOk));
        assertTrue(text.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        Bitmap bitmap = TextnewActivity.mhybridbitmap;
        View shot = text.findViewById(R.id.ll_screenshort);
        assertEquals(shot.getWidth(), bitmap.getWidth());
        assertEquals(shot.getHeight(), bitmap.getHeight());

        // The editor reads the static bitmap, not the result intent, so null data is enough; the
        // sticker it adds holds that same bitmap object and becomes current.
        shadowOf(editor).receiveResult(textIntent, Activity.RESULT_OK, null);
        idle();
        ClgSingleFingerView sticker = lastSticker(editor);
        assertSame(editor.currentSticker, sticker);
        assertSame(bitmap, ((BitmapDrawable) sticker.bitmapDrawable).getBitmap());
        assertEquals(View.VISIBLE, sticker.deleteView.getVisibility());
        assertEquals(1, AppUtils.stickers.size());
    }

    /**
     * At xxhdpi, 360 dp is 1080 px wide, yet the snapshot must come out 720 by 1280, so its size
     * does not follow the display.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    public void saveSnapshotsStickerAndFrameWithoutHandlesForTheProgressScreen() throws Exception {
        PreviewActivity editor = openEditor();
        waitForFrames();
        ClgSingleFingerView sticker = addSticker(editor, 0);
        // A second sticker is dragged aside, then a tap on the first selects it, so its handles
        // are showing when save is pressed.
        drag(editor, addSticker(editor, 1).contentView, 150, 160);
        drag(editor, sticker.contentView, 0, 0);
        assertEquals(View.VISIBLE, sticker.pushView.getVisibility());
        RecyclerView frames = editor.findViewById(R.id.recyclerFrameEffect);
        // Row 1 of the border list puts a border over the preview, so the snapshot includes it.
        tap(frames.getChildAt(1).findViewById(R.id.imageView));

        tap(editor.findViewById(R.id.iv_next_done));
        assertEquals(View.GONE, sticker.pushView.getVisibility());
        Bitmap snapshot = PreviewActivity.snapshotBitmap;
        assertEquals(720, snapshot.getWidth());
        assertEquals(1280, snapshot.getHeight());
        // Robolectric's canvas records what was drawn: the frame and the sticker, not its handles.
        String drawn = shadowOf(snapshot).getDescription();
        assertTrue(drawn.contains("Bitmap scaled to 720 x 1280"));
        assertTrue(drawn.contains(new File(editor.stickerFiles.get(0)).getName()));
        assertFalse(drawn.contains("sticker_rotate") || drawn.contains("sticker_delete"));

        assertEquals(ProgressActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
