package com.ValvoTix.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ValvoTix.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.ads.PathHelper;
import app.config.TextSettings;
import app.model.GalleryItem;
import app.video.render.EncoderStartTask;

/**
 * Makes the slideshow frames of the selected photos for the theme named by the "selected_theme"
 * extra. Each photo, scaled to fit the output size of MyApplication.videoOrientation and centred
 * on black, is written as a JPEG frame TextSettings.baseDuration + 5 times, the frames the preview
 * counts per photo. Photo i's frames are <theme folder>/<iii>/<jjj>.jpg, so the video service's
 * name sorts keep the play order. Each frame's path is added to the app's imagePaths on the main
 * thread. A stop, a new run, MyApplication.cancelled, idle or themeChanged ends a run.
 */
public class ImageCreatorService extends Service {
    public static boolean isRunning = false;
    /**
     * Set once every frame is on disk; the video service waits for it.
     */
    public static volatile boolean isImageComplete = false;
    public Thread encoder;
    /**
     * Number of the latest run; an older run stops at its next frame.
     */
    private static volatile int run = 0;
    private String themeName;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The editor sends the theme again while this service makes its frames; such a start changes
     * nothing. Any other start, a new editor's among them, makes the frames anew.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String theme = intent == null ? null : intent.getStringExtra("selected_theme");
        if (theme == null || isRunning && theme.equals(themeName)) {
            return START_NOT_STICKY;
        }
        themeName = theme;
        MyApplication.cancelled = false;
        MyApplication.themeChanged = false;
        isImageComplete = false;
        isRunning = true;
        int number = ++run;
        File dir = PathHelper.getDir(theme);
        ArrayList<GalleryItem> photos = new ArrayList<>(MyApplication.instance.getSelectedImages());
        encoder = new Thread(() -> createImages(number, dir, photos));
        new EncoderStartTask(this, startId).run();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        run++;
        isRunning = false;
        super.onDestroy();
    }

    private static boolean stopped(int number) {
        return number != run || MyApplication.cancelled || MyApplication.idle || MyApplication.themeChanged;
    }

    /**
     * One run at a time: a new run waits until the old one has seen that it is stopped, then
     * clears the folder of any frames made before.
     */
    private void createImages(int number, File dir, ArrayList<GalleryItem> photos) {
        synchronized (ImageCreatorService.class) {
            PathHelper.deleteDirectory(dir);
            boolean landscape = MyApplication.videoOrientation.equalsIgnoreCase("landscape");
            boolean square = MyApplication.videoOrientation.equalsIgnoreCase("Square");
            int width = landscape ? MyApplication.landscapeWidth : square ? MyApplication.squareWidth : MyApplication.portraitWidth;
            int height = landscape ? MyApplication.landscapeHeight : square ? MyApplication.squareHeight : MyApplication.portraitHeight;
            int framesPerPhoto = (int) TextSettings.baseDuration + 5;
            try {
                for (int i = 0; i < photos.size() && !stopped(number); i++) {
                    byte[] jpeg = fitPhoto(photos.get(i).path, width, height);
                    File folder = new File(dir, String.format(Locale.US, "%03d", i));
                    folder.mkdirs();
                    for (int j = 0; j < framesPerPhoto && !stopped(number); j++) {
                        File frame = new File(folder, String.format(Locale.US, "%03d.jpg", j));
                        try (FileOutputStream out = new FileOutputStream(frame)) {
                            out.write(jpeg);
                        }
                        String path = frame.getAbsolutePath();
                        handler.post(() -> {
                            if (!stopped(number)) {
                                MyApplication.instance.imagePaths.add(path);
                            }
                        });
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                isRunning = false;
                return;
            }
            if (!stopped(number)) {
                isImageComplete = true;
                isRunning = false;
            }
        }
    }

    /**
     * The photo scaled to fit width x height, centred on black, as JPEG bytes.
     */
    private static byte[] fitPhoto(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / width, options.outHeight / height));
        options.inJustDecodeBounds = false;
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        if (photo != null) {
            float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
            int w = Math.round(photo.getWidth() * scale);
            int h = Math.round(photo.getHeight() * scale);
            int left = (width - w) / 2;
            int top = (height - h) / 2;
            canvas.drawBitmap(photo, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
            photo.recycle();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        frame.recycle();
        return bytes.toByteArray();
    }
}
