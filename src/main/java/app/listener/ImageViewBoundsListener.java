/*
 * Hierarchy listener for an ad view group that turns on adjustViewBounds for each ImageView added
 * as a direct child, so it keeps its aspect ratio when sized; removals and the constructor
 * arguments are ignored.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ValvoTix.Activity.CreationActivity.VideoAdapter;
import com.ValvoTix.Activity.CreationActivity.VideoAdapter.AdViewHolder;

public class ImageViewBoundsListener implements ViewGroup.OnHierarchyChangeListener {

    public ImageViewBoundsListener(AdViewHolder holder, VideoAdapter adapter) {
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
