package app.core.model;

/**
 * The music track of the slideshow: the path of its audio file.
 */
public class PreviewPlayer {
    public String path;

    public PreviewPlayer() {
    }
}
