package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import common.ui.PathStringBuilder;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewTabClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewTabClick(PreviewActivity activity) {
        this.activity = activity;
    }

    /**
     * hideToolbarButtons comes first, so the format layout made visible afterwards stays shown
     * whatever that call hides.
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.formatClickLayout);
        PreviewActivity.hideToolbarButtons(activity);
        activity.formatBottomLayout.setVisibility(View.VISIBLE);
        PathStringBuilder.tintIcon(activity, R.color.transparent, activity.formatIcon);
    }
}
