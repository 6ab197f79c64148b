package app.model;

/**
 * A sticker category row of the editor: the path of its thumbnail and whether it is selected.
 */
public class PreviewItem {
    public String path;
    public boolean selected;

    public PreviewItem(String path, boolean selected) {
        this.path = path;
        this.selected = selected;
    }
}
