package app.model;

/**
 * One pick of the gallery: the folder and image indices of the GalleryItem, and its path.
 */
public class SelectedItem {
    public int folderIndex;
    public int imageIndex;
    public String path;

    public SelectedItem(int folderIndex, int imageIndex, String path) {
        this.folderIndex = folderIndex;
        this.imageIndex = imageIndex;
        this.path = path;
    }

    public String getImagePath() {
        return path;
    }
}
