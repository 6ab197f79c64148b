package app.listener;

import android.graphics.Bitmap;

import com.ValvoTix.Activity.PreviewActivity;

import d.e.a.g.a.f_2;
import d.e.a.g.b.b_2;

public class BitmapTarget extends f_2 {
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
    public void a(Object bitmap, b_2 transition) {
        // The cast throws if the loaded resource is not a Bitmap. Otherwise the bitmap replaces
        // the preview image content.
        activity.previewImage.setImageBitmap((Bitmap)bitmap);
    }
}
