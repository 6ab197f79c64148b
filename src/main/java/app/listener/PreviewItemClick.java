/*
 * Handles a tap on one sticker category thumbnail on the preview screen. It marks only that
 * category as selected, loads that category's sticker files and refreshes both the category list
 * and the sticker list.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.PreviewActivity.StickerCategoryAdapter;

import app.model.PreviewItem;

public class PreviewItemClick implements View.OnClickListener {

    public final StickerCategoryAdapter holder;
    public final int position;

    public PreviewItemClick(StickerCategoryAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The thumb's folder, the next-to-last segment, names the category.
        String[] segments = ((PreviewItem) PreviewActivity.getStickerCategories(holder.outer).get(position)).path.split("/");
        // For a path such as stickers/hearts/thumb.png, segments[length - 2] is hearts; a path
        // with fewer than two segments throws here, before any selection changes.
        Log.e(PreviewActivity.getTag(holder.outer), "onClick: " + segments[segments.length - 2]);

        // Only the clicked category stays selected
        for (int i = 0; i < PreviewActivity.getStickerCategories(holder.outer).size(); i++) {
            ((PreviewItem) PreviewActivity.getStickerCategories(holder.outer).get(i)).selected = false;
        }
        ((PreviewItem) PreviewActivity.getStickerCategories(holder.outer).get(position)).selected = true;

        // The same folder name that was logged selects which sticker files are loaded.
        holder.outer.loadStickerFiles(segments[segments.length - 2]);
        holder.notifyDataSetChanged();
        PreviewActivity.getStickerAdapter(holder.outer).notifyDataSetChanged();
    }
}
