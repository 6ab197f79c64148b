package app.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ValvoTix.Activity.StickerStoreActivity;

public class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * Reference to the parent Sticker store activity
     */
    public final StickerStoreActivity activity;

    /**
     * Create a new span size lookup helper for the parent view
     * @param activity Reference to the parent Sticker store activity
     */
    public StickerSpanSizeLookup(StickerStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Provide the span size of the item: 2 for ads, 1 otherwise
     * @param position Index of the sticker
     * @return The span size of the item
     */
    @Override
    public int getSpanSize(int position) {
        // The type match ignores case, so "AD" counts too. For example, an ad item spans 2 columns
        // and any other item spans 1. The position must be within the adapter's items.
        boolean notAd = !StickerStoreActivity.getAdapter(activity).items.get(position).type.equalsIgnoreCase("ad");
        int notAdValue = notAd ? 1 : -1;
        int adValue = notAd ? 1 : 2;

        return notAd ? notAdValue : adValue;
    }
}
