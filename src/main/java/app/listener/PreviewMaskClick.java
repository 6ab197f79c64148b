/*
 * Opens the sticker panel on the preview screen: it plays the bounce on the add stickers icon,
 * hides the toolbar buttons, shows the sticker layout and then tints that same icon with the
 * transparent color.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewMaskClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewMaskClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.addStickersIcon);
        PreviewActivity.hideToolbarButtons(activity);
        activity.stickerLayout.setVisibility(View.VISIBLE);
        IconTint.tint(activity, R.color.transparent, activity.addStickersIcon);
    }
}
