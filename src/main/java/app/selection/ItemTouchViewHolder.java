package app.selection;

/**
 * A row that is told when its drag ends.
 */
public interface ItemTouchViewHolder {
    void onItemClear();
}
