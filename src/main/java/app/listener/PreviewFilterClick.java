/*
 * Opens the frame panel on the preview screen: after the bounce on the frame control it hides the
 * frame controls, tints the frame icon transparent and shows the frame layout.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewFilterClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewFilterClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.frameClickLayout);
        PreviewActivity.hideFrameControlsOf(activity);
        IconTint.tint(activity, R.color.transparent, activity.frameIcon);
        activity.frameLayout.setVisibility(View.VISIBLE);
        // Hiding durationList keeps the frame and duration panels apart; PreviewStickerClick makes
        // the opposite switch.
        activity.durationList.setVisibility(View.GONE);
    }
}
