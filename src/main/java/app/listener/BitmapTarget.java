package app.listener;

import android.graphics.Bitmap;

import com.ValvoTix.Activity.PreviewActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends SimpleTarget {
    /**
     * The parent preview activity
     */
    public final PreviewActivity activity;

    /**
     * Create a new bitmap target for the preview activity
     * @param activity The parent preview activity
     */
    public BitmapTarget(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Show the loaded bitmap in the preview image
     * @param bitmap The loaded bitmap
     * @param transition The transition
     */
    @Override
    public void onResourceReady(Object bitmap, Transition transition) {
        // The cast throws if the loaded resource is not a Bitmap. Otherwise the bitmap replaces
        // the preview image content.
        activity.previewImage.setImageBitmap((Bitmap)bitmap);
    }
}
