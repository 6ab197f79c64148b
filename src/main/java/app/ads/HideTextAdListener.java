package app.ads;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

/**
 * Sets the given text view to GONE when onAdLoaded runs. The other callbacks do nothing.
 */
public final class HideTextAdListener extends AdListener {

    public final TextView adView;

    public HideTextAdListener(TextView textView) {
        adView = textView;
    }

    @Override
    public void onAdLoaded() {
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
