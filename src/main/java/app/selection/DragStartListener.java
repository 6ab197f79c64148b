/*
 * Lets a row's long press ask the list's owner to begin dragging that view holder.
 */
package app.selection;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
