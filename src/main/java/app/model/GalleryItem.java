package app.model;

/**
 * One image of the gallery. selectionNumber counts how often it is picked; 0 means not picked.
 */
public class GalleryItem {
    public String path;
    public int selectionNumber;

    public GalleryItem() {
    }
}
