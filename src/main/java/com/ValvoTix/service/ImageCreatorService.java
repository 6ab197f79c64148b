package com.ValvoTix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Makes the preview and video frames of the selected photos for the theme named by the
 * "selected_theme" extra. Frame making is not in this version yet: a start does nothing.
 */
public class ImageCreatorService extends Service {
    public static boolean isRunning = false;
    /**
     * Set once every frame is on disk; the video service waits for it.
     */
    public static volatile boolean isImageComplete = false;
    public Thread encoder;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
