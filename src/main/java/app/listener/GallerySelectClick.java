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

    /**
     * Each tap adds another selection, so the same image may be picked several times, counted in
     * selectCount.
     */
    @Override
    public void onClick(View currentView) {
        // Any failure, such as a stale index, is only logged and the remaining steps are skipped.
        try {
            GalleryActivity.folders.get(holder.position).images.get(position).selectCount++;
            // SelectedItem keeps the folder and image indices so GalleryDeselectClick can find
            // this image and decrement it.
            GalleryActivity.selectedImages.add(new SelectedItem(holder.position, position, GalleryActivity.folders.get(holder.position).images.get(position).path));
            GalleryActivity.countText.setText("(" + GalleryActivity.selectedImages.size() + ")");
            viewHolder.selectedMark.setImageDrawable(holder.outer.getResources().getDrawable(R.drawable.roundselect));
            viewHolder.countLabel.setText("" + GalleryActivity.folders.get(holder.position).images.get(position).selectCount);
            GalleryActivity.recyclerAdapter.a.b();
            GalleryActivity.recyclerView.j(GalleryActivity.selectedImages.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
