/*
 * Opens the edit view panel on the preview screen: after the bounce on its control it hides the
 * toolbar buttons, shows the edit view layout and tints the edit view icon with the transparent
 * color.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewTabTwoClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewTabTwoClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.editViewClickLayout);
        PreviewActivity.hideToolbarButtons(activity);
        activity.editViewLayout.setVisibility(View.VISIBLE);
        IconTint.tint(activity, R.color.transparent, activity.editViewIcon);
    }
}
