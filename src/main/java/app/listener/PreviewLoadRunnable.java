/*
 * Runnable that clears Glide's disk cache using the preview activity as context; Glide requires
 * this call to run on a background thread.
 */
package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import com.bumptech.glide.Glide;

public class PreviewLoadRunnable implements Runnable {

    public final PreviewActivity activity;

    public PreviewLoadRunnable(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Glide.get(activity).clearDiskCache();
    }
}
