/*
 * Scan completion callback that deletes the scanned file's media store entry through the context's
 * content resolver.
 */
package app.listener;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public MediaScanDeleteListener(Context context) {
        this.context = context;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            // The URI from the scan is tried first; if that throws, the raw path is parsed as a
            // URI and tried once more, and a second failure is only printed.
            context.getContentResolver().delete(uri, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                context.getContentResolver().delete(Uri.parse(path), null, null);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
