/*
 * Click listener that passes each click straight to PreviewActivity.triggerStickerDownload for the
 * activity given at construction.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

public class PreviewOptionClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewOptionClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreviewActivity.triggerStickerDownload(activity);
    }
}
