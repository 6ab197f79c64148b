package app.listener;

import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import d.f.b.a.a.b_2;

/**
 * Callback that requests an interstitial first and only then moves the preview on to the progress
 * step.
 */
public class PreviewExitAction extends b_2 {

    public final PreviewActivity activity;

    public PreviewExitAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AdHelper.showInterstitial(activity, false);
        PreviewActivity.goToProgress(activity);
    }
}
