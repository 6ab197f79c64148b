/*
 * Thread that deletes the directory PathHelper resolves for the given theme name, so the deletion
 * runs off the UI thread.
 */
package app.sticker;

import app.ads.PathHelper;

public class StringProcessThread extends Thread{
    public final String path;

    public StringProcessThread(ThemeAdapter adapter, String path) {
        this.path = path;
    }

    @Override
    public void run() {
        PathHelper.deleteDirectory(PathHelper.getThemeDirectory(path));
    }
}
