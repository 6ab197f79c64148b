/*
 * Sticker click listener for the preview screen that only keeps the activity and declares no
 * methods of its own.
 */
package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import app.sticker.StickerAdapter;

public class PreviewListenerHolder implements StickerAdapter.OnStickerClickListener {

    public final PreviewActivity activity;

    public PreviewListenerHolder(PreviewActivity activity) {
        this.activity = activity;
    }
}
