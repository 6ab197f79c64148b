/*
 * Makes each ImageView added directly to the watched view group scale with adjustViewBounds, which
 * keeps its image's aspect ratio; removals and the constructor arguments are ignored.
 */
package app.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AdjustBoundsListener implements ViewGroup.OnHierarchyChangeListener {
    public AdjustBoundsListener(StickerDownloadAdapter.NativeAdViewHolder nativeAdViewHolder, StickerDownloadAdapter stickerDownloadAdapter) {
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
