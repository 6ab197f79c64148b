/*
 * Tests the frame maker service, which writes frames for the selected photos. The tests expect 30
 * frames per photo under the THEME_1 folder, one zero-padded folder per photo, sized for the
 * output orientation. They also expect the frames listed in MyApplication.imagePaths in the order
 * that CreateVideoService's comparators give. A run starts the service, joins its encoder thread
 * so all files are written, then idles the main looper so results posted there land. Other tests
 * check that a second start during a run reuses the same thread, and that a stop leaves no frames
 * but a later run still completes.
 */
package com.ValvoTix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.ads.PathHelper;
import app.model.GalleryItem;
import app.video.render.FileNameComparator;
import app.video.render.FileNameOrderComparator;

import com.ValvoTix.MyApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ImageCreatorServiceTest {
    private MyApplication app;
    /**
     * The extra names the theme folder, PathHelper.getDir("THEME_1"), where the frames are
     * written.
     */
    private final Intent intent = new Intent().putExtra("selected_theme", "THEME_1");

    @Before
    public void setUp() {
        app = MyApplication.instance;
        MyApplication.videoOrientation = "portrait";
        MyApplication.idle = false;
        PathHelper.deleteDirectory(PathHelper.baseDir);
    }

    /**
     * Photos are 60 wide and 40, 60, 80, … tall, written as img00.jpg, img01.jpg and so on.
     * Differing sizes mean every frame has to be resized to the one output size.
     */
    private void addPhotos(int count) throws Exception {
        File dir = new File(PathHelper.baseDir, ".SelectedImage");
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            GalleryItem item = new GalleryItem();
            item.path = new File(dir, "img0" + i + ".jpg").getPath();
            ImageIO.write(new BufferedImage(60, 40 + 20 * i, BufferedImage.TYPE_INT_RGB), "jpg", new File(item.path));
            app.addSelectedImage(item);
        }
    }

    private ServiceController<ImageCreatorService> run() throws Exception {
        ServiceController<ImageCreatorService> service =
                Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        service.get().encoder.join();
        // Lets work the service posted to the main thread finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /** The frames as CreateVideoService takes them: folders, then files, each sorted by name. */
    private static List<String> framesAsEncoderSorts() {
        List<String> frames = new ArrayList<>();
        File[] folders = PathHelper.getDir("THEME_1").listFiles();
        Arrays.sort(folders, new FileNameComparator(null));
        for (File folder : folders) {
            File[] files = folder.listFiles();
            Arrays.sort(files, new FileNameOrderComparator(null));
            for (File file : files) {
                frames.add(file.getPath());
            }
        }
        return frames;
    }

    @Test
    public void framesOfEachPhotoInPlayOrderAsTheEncoderSortsThem() throws Exception {
        addPhotos(3);
        ServiceController<ImageCreatorService> service;
        // Holding the frame maker's lock keeps its run going while the editor sends the theme
        // again: nothing starts anew.
        synchronized (ImageCreatorService.class) {
            service = Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
            Thread encoder = service.get().encoder;
            // A second start, id 2, arrives while the run is held.
            service.startCommand(0, 2);
            assertSame(encoder, service.get().encoder);
        }
        // Joined only after the block: the held lock keeps the run going, so joining inside it
        // would not return.
        service.get().encoder.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ImageCreatorService.isImageComplete);
        // Three photos at 30 frames each.
        assertEquals(3 * 30, app.imagePaths.size());
        assertEquals(framesAsEncoderSorts(), app.imagePaths);
        // The last of 90 frames is photo folder 002, frame 029: both counts start at 000.
        assertEquals(new File(PathHelper.getDir("THEME_1"), "002/029.jpg").getPath(), app.imagePaths.get(89));
    }

    @Test
    public void frameSizeFollowsTheOutputOrientation() throws Exception {
        addPhotos(1);
        String[] orientations = {"landscape", "Square", "portrait"};
        int[][] sizes = {{1280, 720}, {700, 700}, {720, 1280}};
        for (int i = 0; i < 3; i++) {
            MyApplication.videoOrientation = orientations[i];
            // Each service is destroyed before the next orientation's run.
            run().destroy();
            BufferedImage frame = ImageIO.read(new File(app.imagePaths.get(app.imagePaths.size() - 1)));
            assertEquals(sizes[i][0], frame.getWidth());
            assertEquals(sizes[i][1], frame.getHeight());
        }
    }

    @Test
    public void aStopEndsTheRunAndTheNextRunStartsAfresh() throws Exception {
        addPhotos(2);
        ServiceController<ImageCreatorService> first =
                Robolectric.buildService(ImageCreatorService.class, intent).create().startCommand(0, 1);
        // Stopped straight after starting, before its frames can be listed.
        first.destroy();
        first.get().encoder.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, app.imagePaths.size());

        MyApplication.cancelled = true; // as the last editor's exit left it
        run();
        // Two photos at 30 frames, listed in the sorted order despite the earlier stop.
        assertEquals(60, app.imagePaths.size());
        assertEquals(framesAsEncoderSorts(), app.imagePaths);
    }
}
