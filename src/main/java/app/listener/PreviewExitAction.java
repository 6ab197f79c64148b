/*
 * Ad listener that, once an interstitial is closed, calls AdHelper.showInterstitial with false and
 * then moves the preview screen on to its progress step.
 */
package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import com.google.android.gms.ads.AdListener;

public class PreviewExitAction extends AdListener {

    public final PreviewActivity activity;

    public PreviewExitAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdHelper.showInterstitial(activity, false);
        PreviewActivity.goToProgress(activity);
    }
}
