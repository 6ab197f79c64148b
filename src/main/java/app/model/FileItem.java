package app.model;

import java.util.Date;

/**
 * One entry of the file browser: a folder, or an audio file. Only the name, path and kind are
 * kept; the browser reads nothing else.
 */
public class FileItem {
    public String name;
    public String path;
    public boolean isFile;
    public boolean isDirectory;

    public FileItem(String name, String path, String dateText, boolean isFile, boolean isDirectory, boolean selected, long size, Date date, boolean hidden) {
        this.name = name;
        this.path = path;
        this.isFile = isFile;
        this.isDirectory = isDirectory;
    }

    public boolean isFolder() {
        return isDirectory;
    }

    /**
     * The browser makes entries only for folders and .mp3/.wav files, so every file entry is
     * audio.
     */
    public boolean isAudio() {
        return isFile;
    }
}
