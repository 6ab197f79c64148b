/*
 * Cancel button handler for the sticker download dialog: it clears the adapter's downloading flag,
 * then cancels the dialog.
 */
package app.sticker;

import android.view.View;

public class CancelDownloadListener implements View.OnClickListener {
    public final StickerDownloadAdapter owner;

    public CancelDownloadListener(StickerDownloadAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.downloading = false;
        owner.downloadDialog.cancel();
    }
}
