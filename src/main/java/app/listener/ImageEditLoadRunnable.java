/*
 * Runnable that clears Glide's disk cache using the image edit activity as context.
 */
package app.listener;

import com.ValvoTix.Activity.ImageEditActivity;

import com.bumptech.glide.Glide;

public class ImageEditLoadRunnable implements Runnable {
    public final ImageEditActivity activity;

    public ImageEditLoadRunnable(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Glide requires clearDiskCache to run off the main thread, so this runnable belongs on a
        // background thread.
        Glide.get(activity).clearDiskCache();
    }
}
