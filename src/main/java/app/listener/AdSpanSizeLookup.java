/*
 * Tells a GridLayoutManager how many columns each creation-list item spans, reading the item's
 * type from the activity's displayed list at the same adapter position.
 */
package app.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ValvoTix.Activity.CreationActivity;

public class AdSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final CreationActivity activity;

    public AdSpanSizeLookup(CreationActivity activity) {
        this.activity = activity;
    }

    // Ad items take three spans, videos take one
    @Override
    public int getSpanSize(int position) {
        // Any type other than "ad", compared ignoring case, counts as a video; the position must
        // index displayedItems or get throws.
        boolean isVideo = !activity.adapter.outer.displayedItems.get(position).type.equalsIgnoreCase("ad");
        if (isVideo) {
            return 1;
        }
        return 3;
    }
}
