package picshow.moviemaker.photoslideshowmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.model.GalleryItem;

import backend.BackendServer;

import com.ValvoTix.MyApplication;
import com.android.providers.media.MediaProvider;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import javax.imageio.ImageIO;

/** Set-up shared by the tests and the start: the stand-ins for the backend and the media store. */
public final class StandIns {
    /** Clock time to wait for the next activity before calling the current one reached. */
    private static final long WAIT_MS = 5000;

    private StandIns() {
    }

    /**
     * Registers the media store stand-in, gives the device the ANDROID_ID that every device has
     * (Robolectric leaves it unset, and the splash posts it) and starts the backend stand-in; stop
     * it when done.
     */
    public static BackendServer start() throws IOException {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c1a2b4d6e7f80");
        return BackendServer.start();
    }

    /** Writes count small JPEG photos into dir and adds them to the app's selected images. */
    public static void selectPhotos(File dir, int count) throws IOException {
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            GalleryItem item = new GalleryItem();
            item.path = new File(dir, "img0" + i + ".jpg").getPath();
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", new File(item.path));
            MyApplication.instance.addSelectedImage(item);
        }
    }

    /**
     * Runs the main looper 100 ms of clock time a step, after as much real time, so that server
     * replies and background tasks come in as they would; returns the next activity started.
     */
    public static Intent runUntilNextActivity(Application app) throws InterruptedException {
        for (long t = 0; t < WAIT_MS; t += 100) {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
