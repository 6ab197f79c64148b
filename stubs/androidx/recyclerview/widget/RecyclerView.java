// Stand-in for androidx.recyclerview.widget.RecyclerView (AndroidX RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one holder for every adapter item, all attached, placed by the layout manager; the list
 * scrolls along its layout manager's direction when dragged.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    final State state = new State();
    LayoutManager layout;
    Adapter adapter;
    OnItemTouchListener activeListener;
    int lastWidthSpec, lastHeightSpec, pendingScroll = NO_POSITION;
    float lastTouch;
    boolean measured, scrolling;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.observers.remove(this);
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) adapter.observers.add(this);
        itemsChanged(0, Integer.MAX_VALUE);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** The size always follows the items, so this changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Items are moved and rebound without animation. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        relayout();
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void smoothScrollToPosition(int position) {
        // The list jumps to the item with no animation, where the library scrolls there smoothly.
        pendingScroll = position;
        if (measured) scrollToPending();
    }

    /** The holder of the item view that lies under (x, y) in this view's coordinates. */
    ViewHolder findHolderUnder(float x, float y) {
        for (ViewHolder holder : holders) {
            Rect frame = ((LayoutParams) holder.itemView.getLayoutParams()).frame;
            if (frame.contains((int) x + getScrollX(), (int) y + getScrollY())) return holder;
        }
        return null;
    }

    /** Brings holders in line with the adapter and binds those from start on (count of them). */
    void itemsChanged(int start, int count) {
        int total = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > total) removeView(holders.remove(holders.size() - 1).itemView);
        for (int i = 0; i < total; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            boolean fresh = holder == null || holder.itemViewType != type;
            if (fresh) {
                if (holder != null) removeView(holder.itemView);
                holder = adapter.onCreateViewHolder(this, type);
                holder.itemViewType = type;
                if (i < holders.size()) holders.set(i, holder); else holders.add(holder);
                addView(holder.itemView);
                ((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
            }
            holder.position = i;
            if (fresh || (i >= start && i - start < count)) adapter.onBindViewHolder(holder, i);
        }
        relayout();
    }

    void itemMoved(int from, int to) {
        holders.add(to, holders.remove(from));
        for (int i = 0; i < holders.size(); i++) holders.get(i).position = i;
        relayout();
    }

    /** Places the items again at once when the list has been measured, and asks for a new pass. */
    void relayout() {
        requestLayout();
        // The library waits for its next layout pass instead of measuring and placing here at
        // once.
        if (measured) {
            measure(lastWidthSpec, lastHeightSpec);
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
        invalidate();
    }

    void getItemInsets(View child, Rect insets) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        insets.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            insets.left += offsets.left;
            insets.top += offsets.top;
            insets.right += offsets.right;
            insets.bottom += offsets.bottom;
        }
    }

    boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        lastWidthSpec = widthSpec;
        lastHeightSpec = heightSpec;
        Point content = layout == null ? new Point() : layout.fill(this, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content.x, widthSpec), resolveSize(content.y, heightSpec));
        measured = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            Rect frame = ((LayoutParams) holder.itemView.getLayoutParams()).frame;
            holder.itemView.layout(frame.left, frame.top, frame.right, frame.bottom);
        }
        scrollToPending();
        scrollBy(0, 0);
    }

    void scrollToPending() {
        if (pendingScroll < 0 || holders.isEmpty()) return;
        Rect frame = ((LayoutParams) holders.get(Math.min(pendingScroll, holders.size() - 1)).itemView.getLayoutParams()).frame;
        pendingScroll = NO_POSITION;
        if (vertical()) {
            scrollTo(0, frame.bottom > getScrollY() + getHeight() ? frame.bottom - getHeight() : Math.min(getScrollY(), frame.top));
        } else {
            scrollTo(frame.right > getScrollX() + getWidth() ? frame.right - getWidth() : Math.min(getScrollX(), frame.left), 0);
        }
    }

    /**
     * This stub scrolls to an absolute offset clamped to the content; the library's scrollTo does
     * nothing but log that absolute scrolling is unsupported.
     */
    @Override
    public void scrollTo(int x, int y) {
        int extentX = 0, extentY = 0;
        for (ViewHolder holder : holders) {
            Rect frame = ((LayoutParams) holder.itemView.getLayoutParams()).frame;
            extentX = Math.max(extentX, frame.right + getPaddingRight());
            extentY = Math.max(extentY, frame.bottom + getPaddingBottom());
        }
        super.scrollTo(Math.max(0, Math.min(x, extentX - getWidth())), Math.max(0, Math.min(y, extentY - getHeight())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDraw(canvas, this, state);
    }

    /** Hands the event to the item touch listener that took the gesture, or offers it to each. */
    boolean dispatchItemTouch(MotionEvent e) {
        if (activeListener != null) {
            activeListener.onTouchEvent(this, e);
        } else {
            for (OnItemTouchListener listener : touchListeners) {
                if (listener.onInterceptTouchEvent(this, e)) {
                    activeListener = listener;
                    break;
                }
            }
        }
        boolean taken = activeListener != null;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) activeListener = null;
        return taken;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        float position = vertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = position;
            scrolling = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(position - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            scrolling = true;
        }
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        float position = vertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scrolling follows the finger's travel only; there is no fling on release, unlike the
            // library.
            int delta = (int) (lastTouch - position);
            if (vertical()) scrollBy(0, delta); else scrollBy(delta, 0);
        }
        lastTouch = position;
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final boolean hasObservers() {
            return !observers.isEmpty();
        }

        /** Holders follow positions, so ids change nothing here. */
        public void setHasStableIds(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            notifyItemRangeChanged(0, Integer.MAX_VALUE);
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemsChanged(start, count);
        }

        public final void notifyItemMoved(int from, int to) {
            for (RecyclerView view : new ArrayList<>(observers)) view.itemMoved(from, to);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        /** Every holder stays attached, so none is ever recycled. */
        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        final Rect frame = new Rect();
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.position;
        }
    }

    /** Places the items; fill measures each holder's view, sets its frame and returns the content size. */
    public abstract static class LayoutManager {
        abstract Point fill(RecyclerView view, int widthSpec, int heightSpec);
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    /**
     * This State has no members, where the library's reports such facts as the item count.
     */
    public static class State {
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e);

        void onTouchEvent(RecyclerView view, MotionEvent e);
    }
}
