package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.PathHelper;

public class ConvertFileThread extends Thread {
    /**
     * The path handed to PathHelper
     */
    public final String path;

    /**
     * Create a new thread for the given path
     * @param activity The activity view
     * @param path The path to process
     */
    public ConvertFileThread(PreviewActivity activity, String path) {
        // The activity argument is not kept. Only the path is stored.
        this.path = path;
    }

    /**
     * Resolve and process the path off the main thread
     */
    @Override
    public void run() {
        // Runs off the caller's thread only when started with start(). An uncaught exception here
        // ends this thread.
        PathHelper.process(PathHelper.resolve(path));
    }
}
