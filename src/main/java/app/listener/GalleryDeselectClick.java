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
            // position indexes selectedImages; its folder and image indices locate the GalleryItem
            // whose selectCount was raised on selection.
            GalleryItem item = GalleryActivity.folders.get(GalleryActivity.selectedImages.get(position).folderIndex).images.get(GalleryActivity.selectedImages.get(position).imageIndex);
            item.selectCount--;
            if (item.selectCount == 0) {
                Boolean.valueOf(false);
            }
            // The image grid is refreshed only when it currently shows this item's folder.
            if (holder.outer.imageAdapter.position == GalleryActivity.selectedImages.get(position).folderIndex) {
                holder.outer.imageAdapter.notifyDataSetChanged();
            }
            // Removed last, since the lines above still read this entry by position.
            GalleryActivity.selectedImages.remove(position);
            GalleryActivity.countText.setText("(" + GalleryActivity.selectedImages.size() + ")");
            holder.a.b();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
