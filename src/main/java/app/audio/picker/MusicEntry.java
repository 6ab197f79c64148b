/*
 * A plain holder pairing a title with a path.
 */
package app.audio.picker;

public class MusicEntry {
    public String title;
    public String path;
    public MusicEntry(String title, String path) {
        this.title = title;
        this.path = path;
    }
}
