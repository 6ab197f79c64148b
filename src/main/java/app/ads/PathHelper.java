package app.ads;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage. The work files live under one folder, which the splash
 * screen removes at each start; each theme's frames live in a folder named after the theme, on
 * the same volume, so the video service can move them into rootDir. Finished videos go to
 * defaultDirectory unless the user picks another folder.
 */
public class PathHelper {
    public static File baseDir = new File(Environment.getExternalStorageDirectory(), ".tempMoviemaker");
    public static File rootDir = baseDir;
    public static File workDir = new File(baseDir, ".temp_vid");
    public static File audioDir = new File(baseDir, "temp_audio");
    public static File tempDir = new File(baseDir, ".temp");
    /**
     * Parent of the theme frame folders.
     */
    public static File cacheDir = new File(baseDir, ".themes");
    public static File defaultDirectory = new File(Environment.getExternalStorageDirectory(), "PicShow");

    /**
     * The frame folder of the named theme.
     */
    public static File getDir(String themeName) {
        return new File(cacheDir, themeName);
    }

    public static File getDirectory(String themeName) {
        return getDir(themeName);
    }

    public static File getThemeDirectory(String themeName) {
        return getDir(themeName);
    }

    public static File resolve(String themeName) {
        return getDir(themeName);
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void deleteDirectory(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        file.delete();
    }

    public static void process(File file) {
        deleteDirectory(file);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }

    /**
     * Deletes one file or folder off the caller's thread.
     */
    public static class DeleteFileThread extends Thread {
        public final File file;

        public DeleteFileThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            deleteDirectory(file);
        }
    }
}
