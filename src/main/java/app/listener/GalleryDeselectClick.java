/*
 * Removes one entry from the gallery's shared list of selected images, decrementing that image's
 * selectionNumber in the folder data. The adapter of the selected strip and the tapped position
 * are fixed at construction; the selection list, folder data and labels all live in static fields
 * of GalleryActivity.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.Activity.GalleryActivity.ImageRecyclerAdapter;

import app.model.GalleryItem;

public class GalleryDeselectClick implements View.OnClickListener {
    public final ImageRecyclerAdapter holder;
    public final int position;

    public GalleryDeselectClick(ImageRecyclerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View currentView) {
        try {
            GalleryItem item = GalleryActivity.folderList.get(GalleryActivity.selectedDataItem.get(position).folderIndex).items.get(GalleryActivity.selectedDataItem.get(position).imageIndex);
            item.selectionNumber--;
            // The image grid is refreshed only when it is showing the folder the removed entry
            // came from.
            if (holder.outer.imageAdapter.pos == GalleryActivity.selectedDataItem.get(position).folderIndex) {
                holder.outer.imageAdapter.notifyDataSetChanged();
            }
            // The entry is removed only after its folder and image indexes have been read from it.
            GalleryActivity.selectedDataItem.remove(position);
            GalleryActivity.tv_count.setText("(" + GalleryActivity.selectedDataItem.size() + ")");
            holder.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
