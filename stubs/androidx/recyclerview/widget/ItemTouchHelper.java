// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (AndroidX RecyclerView).
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags an item after startDrag, or after a long press when the callback allows it: while the
 * finger moves, the item follows it and each item it passes over is offered to Callback.onMove.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_DRAG = 2;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    final Callback callback;
    RecyclerView recyclerView;
    GestureDetector gestureDetector;
    RecyclerView.ViewHolder selected;
    float initialX, initialY, dX, dY;
    int startLeft, startTop;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView view) {
        // Null or a second view leaves the first one attached here; the library detaches from the
        // old view first.
        if (recyclerView == view || view == null) return;
        recyclerView = view;
        view.addItemDecoration(this);
        view.addOnItemTouchListener(this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                RecyclerView.ViewHolder holder = recyclerView.findHolderUnder(e.getX(), e.getY());
                if (holder != null && callback.isLongPressDragEnabled()) startDrag(holder);
            }
        });
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        if (recyclerView == null || holder == selected || holder.itemView.getParent() != recyclerView
                || dragFlags(holder) == 0) return;
        release();
        selected = holder;
        Rect frame = ((RecyclerView.LayoutParams) holder.itemView.getLayoutParams()).frame;
        startLeft = frame.left;
        startTop = frame.top;
        dX = dY = 0;
        callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
        recyclerView.invalidate();
    }

    int dragFlags(RecyclerView.ViewHolder holder) {
        return (callback.getMovementFlags(recyclerView, holder) >> 16) & 0xff;
    }

    void release() {
        RecyclerView.ViewHolder holder = selected;
        if (holder == null) return;
        selected = null;
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
        callback.clearView(recyclerView, holder);
        recyclerView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
        } else if (selected != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            release();
            return true;
        }
        return selected != null;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        if (selected == null) return;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int flags = dragFlags(selected);
            dX = (flags & (LEFT | RIGHT)) == 0 ? 0 : e.getX() - initialX;
            dY = (flags & (UP | DOWN)) == 0 ? 0 : e.getY() - initialY;
            View dragged = selected.itemView;
            RecyclerView.ViewHolder target = view.findHolderUnder(
                    startLeft + dX + dragged.getWidth() / 2f - view.getScrollX(),
                    startTop + dY + dragged.getHeight() / 2f - view.getScrollY());
            // Any holder under the dragged item's center gets onMove, and its result goes unused;
            // the library checks canDropOver first and calls onMoved when onMove returns true.
            if (target != null && target != selected) callback.onMove(view, selected, target);
            view.invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The item jumps back at once; the library animates it home before clearView.
            release();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (selected == null) return;
        View dragged = selected.itemView;
        callback.onChildDraw(c, parent, selected, startLeft + dX - dragged.getLeft(), startTop + dY - dragged.getTop(),
                ACTION_STATE_DRAG, true);
    }

    public abstract static class Callback {
        static final ItemTouchUIUtil DEFAULT_UI = new ItemTouchUIUtil() {
            @Override
            public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                view.setTranslationX(dX);
                view.setTranslationY(dY);
                // A fixed translationZ of 1 lifts the view here; the library sets its elevation
                // above every sibling's and restores it later.
                view.setTranslationZ(isCurrentlyActive ? 1f : 0f);
            }

            @Override
            public void onSelected(View view) {
            }

            @Override
            public void clearView(View view) {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setTranslationZ(0f);
            }
        };

        public static ItemTouchUIUtil getDefaultUIUtil() {
            return DEFAULT_UI;
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | (swipeFlags << 8) | (dragFlags << 16);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        /**
         * Nothing reads this: no swipe is tracked and there is no onSwiped, unlike the library.
         */
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) DEFAULT_UI.onSelected(viewHolder.itemView);
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            DEFAULT_UI.clearView(viewHolder.itemView);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            DEFAULT_UI.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
