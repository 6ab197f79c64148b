/*
 * Configures an ItemTouchHelper for the selected-items list. A long press starts a drag, moves are
 * forwarded to SelectedAdapter.moveItem, and a swipe fades the row as it slides. The adapter
 * passed in must be a SelectedAdapter, because onMove and clearView cast to it. When a gesture
 * ends, clearView restores full opacity and rebinds the whole list if the last move changed the
 * order.
 */
package app.selection;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public final ItemTouchAdapter adapter;


    public ItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {

        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        final int dragFlags;
        final int swipeFlags;
        // Grids can be dragged in all four directions but not swiped; lists are dragged vertically
        // and swiped horizontally.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // up, down, left and right
            dragFlags = 15;
            swipeFlags = 0;
        } else {
            // up and down, swiped towards start or end
            dragFlags = 3;
            swipeFlags = 48;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // SelectedAdapter creates a single view type, so two of its rows always pass this test.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        ((SelectedAdapter) adapter).moveItem(source.getAdapterPosition(), target.getAdapterPosition());
        // Returning true tells ItemTouchHelper that the move was applied, so the drag continues
        // from the new slot.
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {

        // action state 1 is a swipe
        if (actionState == 1) {
            // Opacity falls in step with distance: on a 400-pixel row, a dX of 100 gives an alpha
            // of 0.75, and a full-width slide gives 0.
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // action state 0 is idle
        if (actionState != 0) {
            // When a drag or swipe starts, the holder's onItemClear hook runs; it is empty in
            // SelectedViewHolder.
            if (viewHolder instanceof ItemTouchViewHolder) {
                SelectedAdapter.SelectedViewHolder itemViewHolder = (SelectedAdapter.SelectedViewHolder) viewHolder;
                itemViewHolder.onItemClear();
            }
        }

        // ItemTouchHelper passes a null holder when the gesture returns to idle, hence this check.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected(viewHolder.itemView);
        }

    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        getDefaultUIUtil().clearView(viewHolder.itemView);

        // Undoes the fade from a swipe so that a reused row is not drawn faded.
        viewHolder.itemView.setAlpha(1f);
        SelectedAdapter selectedAdapter = (SelectedAdapter) adapter;
        // A full rebind renumbers the labels after a reorder, because notifyItemMoved alone does
        // not rebind the moved rows' number text.
        if (selectedAdapter.changed) {
            // tell the adapter's observers that the data changed
            selectedAdapter.notifyDataSetChanged();
        }

        if (viewHolder instanceof ItemTouchViewHolder) {
            SelectedAdapter.SelectedViewHolder holder = (SelectedAdapter.SelectedViewHolder) viewHolder;
        }
    }


}
