/*
 * Shows the selected gallery items as numbered thumbnails that can be reordered by dragging.
 * moveItem reorders items and notifies a move, and ItemTouchHelperCallback reads changed to decide
 * whether to rebind everything. Binding takes each image from the application's selected items,
 * while the row count comes from items. The two lists must therefore hold the same objects in the
 * same order for the thumbnails to follow a drag.
 */
package app.selection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ValvoTix.MyApplication;

import java.util.ArrayList;

import app.model.GalleryItem;
import com.bumptech.glide.Glide;
import picshow.moviemaker.photoslideshowmaker.R;

public class SelectedAdapter extends RecyclerView.Adapter implements ItemTouchAdapter {

    public Activity activity;
    /**
     * Set by moveItem: true after a real move, false after a move onto the same slot.
     */
    public Boolean changed = false;
    public ArrayList<GalleryItem> items;
    public final DragStartListener dragListener;
    /**
     * Shared application object whose selected items supply the images in onBindViewHolder.
     */
    public MyApplication app = MyApplication.instance;

    public SelectedAdapter(Activity activity, DragStartListener dragListener, ArrayList<GalleryItem> items) {
        this.dragListener = dragListener;
        this.items = items;

        this.activity = activity;
    }

    /**
     * Moves the item at fromPosition to toPosition and shifts the items in between. Moving up, the
     * item is inserted first, and the old copy, now one slot later, is removed: A B C D with 3 to
     * 1 gives A D B C D, then A D B C. Moving down, it is inserted after the target before the
     * original is removed: 0 to 2 gives A B C A D, then B C A D.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        // A move onto its own slot changes nothing and clears changed.
        if (fromPosition == toPosition) {
            changed = false;
            return true;
        }

        if (fromPosition > toPosition) {
            GalleryItem item
                    = items.get(fromPosition);
            this.items.add(toPosition, item);
            this.items.remove(fromPosition + 1);
        } else {
            GalleryItem item
                    = this.items.get(fromPosition);
            this.items.add(toPosition + 1, item);
            this.items.remove(fromPosition);
        }

        // tell the adapter's observers that the item moved
        notifyItemMoved(fromPosition, toPosition);

        changed = true;
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_selected_item, parent, false);
        SelectedViewHolder viewHolder = new SelectedViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectedViewHolder viewHolder = (SelectedViewHolder) holder;

        ArrayList<GalleryItem> items = app.getSelectedItems();
        GalleryItem item;

        // Positions past the end of the application's list fall back to an empty GalleryItem.
        if (items.size() > position) {
            item = items.get(position);
        } else {
            item = new GalleryItem();
        }
        Glide.with(activity).load(item.path).into(SelectedViewHolder.getThumb(viewHolder));

        // Positions 0 to 8 get a leading zero, so the labels run 01 to 09 and then 10, 11 and on.
        if (position <= 8) {
            SelectedViewHolder.getNumberText(viewHolder).setText("0" + String.valueOf(position + 1));
        } else {
            SelectedViewHolder.getNumberText(viewHolder).setText(String.valueOf(position + 1));
        }

        // Long pressing the thumbnail starts a drag through LongClickDragListener.
        SelectedViewHolder.getThumb(viewHolder).setOnLongClickListener(new LongClickDragListener(this, viewHolder));
    }

    @Override
    public int getItemCount() {
        // The count comes from items, not from the application list used when binding.
        return items.size();
    }

    /**
     * Holds a row's number label and thumbnail, which the static getters return.
     */
    public static class SelectedViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        public TextView numberText;
        public ImageView thumb;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.textNumber);
            thumb = (ImageView) itemView.findViewById(R.id.ivThumb);
        }

        public static ImageView getThumb(SelectedViewHolder holder) {
            return holder.thumb;
        }

        public static TextView getNumberText(SelectedViewHolder holder) {
            return holder.numberText;
        }

        /**
         * Called by ItemTouchHelperCallback when a drag or swipe starts; it has no effect here.
         */
        public void onItemClear() {
        }
    }
}
