/*
 * Handles the done button on the preview screen: it calls saveAndNext, then hides the done button
 * and shows the save progress view in its place.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

public class PreviewToggleClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewToggleClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.doneButton);
        PreviewActivity.saveAndNext(activity);
        activity.doneButton.setVisibility(View.GONE);
        activity.saveProgress.setVisibility(View.VISIBLE);
    }
}
