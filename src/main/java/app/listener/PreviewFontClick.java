/*
 * Opens the style theme panel on the preview screen: after the bounce on the style control it
 * hides the toolbar buttons, tints the style icon with the transparent color and only then shows
 * the style theme layout.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;
import app.ui.IconTint;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewFontClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewFontClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.styleThemeClick);
        PreviewActivity.hideToolbarButtons(activity);
        IconTint.tint(activity, R.color.transparent, activity.styleThemeIcon);
        activity.styleThemeLayout.setVisibility(View.VISIBLE);
    }
}
