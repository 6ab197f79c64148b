package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import common.ui.PathStringBuilder;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewFontClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewFontClick(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * hideToolbarButtons comes first, so the style layout made visible last stays shown whatever
     * that call hides.
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.styleThemeClick);
        PreviewActivity.hideToolbarButtons(activity);
        PathStringBuilder.tintIcon(activity, R.color.transparent, activity.styleThemeIcon);
        activity.styleThemeLayout.setVisibility(View.VISIBLE);
    }
}
