package app.selection;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.p.a.A;
import b.p.a.x;

/**
 * Drives drag reordering for the selected list. The adapter is cast to SelectedAdapter, so any
 * other ItemTouchAdapter fails here.
 */
public class ItemTouchHelperCallback extends x.a_2 {

    public final ItemTouchAdapter adapter;


    public ItemTouchHelperCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean b() {
        return true;
    }


    @Override
    public boolean c() {

        return true;
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.w viewHolder) {

        final int dragFlags;
        final int swipeFlags;
        // Grids drag in four directions without swipe. Other layouts drag vertically and can swipe
        // sideways.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // up, down, left and right
            dragFlags = 15;
            swipeFlags = 0;
        } else {
            // up and down, swiped towards start or end
            dragFlags = 3;
            swipeFlags = 48;
        }

        return x.a_2.c(dragFlags, swipeFlags);
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.w source, RecyclerView.w target) {
        // Rows whose g values differ are never swapped. Returning false refuses the move.
        if (source.g != target.g) {
            return false;
        }
        ((SelectedAdapter) adapter).moveItem(source.c(), target.c());
        return true;
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView,
                  RecyclerView.w viewHolder, float dX, float dY,
                  int actionState, boolean isCurrentlyActive) {

        // action state 1 is a swipe
        if (actionState == 1) {
            // Fades linearly with distance. At half the width alpha is 0.5, and at the full width
            // it is 0.
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.b_4.getWidth();
            viewHolder.b_4.setAlpha(alpha);
            viewHolder.b_4.setTranslationX(dX);
        } else {
            ((A) A.a).a(c, recyclerView, viewHolder.b_4, dX, dY,
                    actionState, isCurrentlyActive);
        }
    }

    @Override
    public void a(RecyclerView.w viewHolder, int actionState) {
        // action state 0 is idle
        if (actionState != 0) {
            if (viewHolder instanceof ItemTouchViewHolder) {
                SelectedAdapter.SelectedViewHolder itemViewHolder = (SelectedAdapter.SelectedViewHolder) viewHolder;
                itemViewHolder.onItemClear();
            }
        }

        if (viewHolder != null) {
            ((A) A.a).b(viewHolder.b_4);
        }

    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.w viewHolder) {
        ((A) A.a).a(viewHolder.b_4);

        // Restores the swipe fade, because a recycled view would otherwise stay translucent.
        viewHolder.b_4.setAlpha(1f);
        SelectedAdapter selectedAdapter = (SelectedAdapter) adapter;
        // A full refresh rebinds the position-based number labels, which the move notification
        // alone leaves as they were.
        if (selectedAdapter.changed) {
            // tell the adapter's observers that the data changed
            selectedAdapter.a.b();
        }

        if (viewHolder instanceof ItemTouchViewHolder) {
            SelectedAdapter.SelectedViewHolder holder = (SelectedAdapter.SelectedViewHolder) viewHolder;
        }
    }


}
