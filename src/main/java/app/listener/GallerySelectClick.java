/*
 * Adds one image from the open folder to the gallery's shared selection on each tap. The same
 * image may be added repeatedly: its selectionNumber counts how many times, and each tap appends
 * another SelectedItem holding folder index, image index and path. It then updates the total count
 * label, the tapped cell's badge and the selected strip, which it scrolls toward its end.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.Activity.GalleryActivity.ImageAdapter;
import com.ValvoTix.Activity.GalleryActivity.ImageAdapter.ImageCellHolder;

import app.model.SelectedItem;

import picshow.moviemaker.photoslideshowmaker.R;

public class GallerySelectClick implements View.OnClickListener {
    public final ImageAdapter holder;
    public final int position;
    public final ImageCellHolder viewHolder;

    public GallerySelectClick(ImageAdapter holder, int position, ImageCellHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View currentView) {
        try {
            GalleryActivity.folderList.get(holder.pos).items.get(position).selectionNumber++;
            // Storing both indexes lets GalleryDeselectClick find the same image later and
            // decrement its count.
            GalleryActivity.selectedDataItem.add(new SelectedItem(holder.pos, position, GalleryActivity.folderList.get(holder.pos).items.get(position).path));
            GalleryActivity.tv_count.setText("(" + GalleryActivity.selectedDataItem.size() + ")");
            viewHolder.select.setImageDrawable(holder.outer.getResources().getDrawable(R.drawable.roundselect));
            // The badge shows this image's own count, so an image tapped twice shows 2.
            viewHolder.tv_count.setText("" + GalleryActivity.folderList.get(holder.pos).items.get(position).selectionNumber);
            GalleryActivity.imageRecyclerAdapter.notifyDataSetChanged();
            // The target is the new list size, so with 3 selections the strip scrolls toward
            // position 3.
            GalleryActivity.recyclerView.smoothScrollToPosition(GalleryActivity.selectedDataItem.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
