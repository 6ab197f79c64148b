/*
 * Opens the duration list on the preview screen: it plays the bounce on the duration icon, hides
 * the frame controls, hides the frame layout, shows the duration list and tints the icon
 * transparent, the reverse of PreviewFilterClick's panel switch.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewStickerClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewStickerClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.addDurationIcon);
        PreviewActivity.hideFrameControlsOf(activity);
        activity.frameLayout.setVisibility(View.GONE);
        activity.durationList.setVisibility(View.VISIBLE);
        IconTint.tint(activity, R.color.transparent, activity.addDurationIcon);
    }
}
