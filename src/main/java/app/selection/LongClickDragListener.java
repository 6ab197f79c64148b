/*
 * Starts dragging its row when the thumbnail is long pressed, by handing the holder to the
 * adapter's DragStartListener. Returning true consumes the press, so no click follows.
 */
package app.selection;

import android.view.View;

public class LongClickDragListener implements View.OnLongClickListener {
    public final SelectedAdapter adapter;
    public final SelectedAdapter.SelectedViewHolder holder;

    public LongClickDragListener(SelectedAdapter adapter, SelectedAdapter.SelectedViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.dragListener.startDrag(holder);
        return true;
    }
}
