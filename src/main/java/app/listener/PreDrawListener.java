package app.listener;

import android.view.ViewTreeObserver;

import com.ValvoTix.Activity.PreviewActivity;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * The parent preview activity view
     */
    public final PreviewActivity activity;

    /**
     * Create a pre-draw listener for the preview image
     * @param activity The parent preview activity view
     */
    public PreDrawListener(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * Remove this listener and read the measured size of the preview image
     * @return true to go on with drawing
     */
    @Override
    public boolean onPreDraw() {
            // The listener removes itself first, so it runs on one pre-draw pass only.
            activity.previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
            activity.previewImage.getMeasuredHeight();
            activity.previewImage.getMeasuredWidth();
            // Returning true lets this frame draw instead of cancelling it.
            return true;
    }
}
