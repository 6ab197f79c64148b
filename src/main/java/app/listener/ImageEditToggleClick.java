/*
 * Handles the preview button on the image edit screen: it hides that button, shows the save button
 * in its place and then opens the preview.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.ImageEditActivity;

import app.ads.AdHelper;

public class ImageEditToggleClick implements View.OnClickListener {
    public final ImageEditActivity activity;

    public ImageEditToggleClick(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.iv_okpre);
        activity.iv_okpre.setVisibility(View.GONE);
        activity.tv_save.setVisibility(View.VISIBLE);
        ImageEditActivity.openPreview(activity);
    }
}
