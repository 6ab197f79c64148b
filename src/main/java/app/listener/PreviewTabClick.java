/*
 * Opens the format panel on the preview screen: after the bounce on the format control it hides
 * the toolbar buttons, shows the bottom format layout and tints the format icon with the
 * transparent color.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewTabClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewTabClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.formatClickLayout);
        PreviewActivity.hideToolbarButtons(activity);
        activity.formatBottomLayout.setVisibility(View.VISIBLE);
        IconTint.tint(activity, R.color.transparent, activity.formatIcon);
    }
}
