package app.selection;

/**
 * An adapter whose items can be reordered by dragging.
 */
public interface ItemTouchAdapter {
    boolean moveItem(int fromPosition, int toPosition);
}
