/*
 * Media scanner completion callback that ignores both the scanned path and URI, so a finished scan
 * leads to no further action.
 */
package app.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ValvoTix.Activity.GalleryActivity;

public class EmptyScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public EmptyScanListener(GalleryActivity galleryActivity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
