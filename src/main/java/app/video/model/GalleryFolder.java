package app.video.model;

import app.model.GalleryItem;

import java.util.ArrayList;

/**
 * A folder of the gallery with its images, newest first.
 */
public class GalleryFolder {
    public String path;
    public ArrayList<GalleryItem> items = new ArrayList<>();

    public GalleryFolder() {
    }
}
