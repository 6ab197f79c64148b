package app.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sets each image added to the native ad's media view to adjust its bounds, so it keeps its aspect
 * ratio.
 */
public class AdjustBoundsListener implements ViewGroup.OnHierarchyChangeListener {
    public AdjustBoundsListener(StickerDownloadAdapter.NativeAdViewHolder nativeAdViewHolder, StickerDownloadAdapter stickerDownloadAdapter) {
    }

    @Override
    public void onChildViewAdded(View view, View view2) {
        if (view2 instanceof ImageView) {
            ((ImageView) view2).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View view, View view2) {
    }
}
