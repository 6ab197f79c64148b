// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Ad events; every one is a no-op unless overridden. With this stand-in only onAdFailedToLoad,
 * the load failure, is ever called.
 */
public abstract class AdListener {
    /** Ad closed. */
    public void onAdClosed() {
    }

    /** Ad failed to load, with its error code. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** Impression. */
    public void onAdImpression() {
    }

    /** Left the application. */
    public void onAdLeftApplication() {
    }

    /** Ad loaded. */
    public void onAdLoaded() {
    }

    /** Ad opened. */
    public void onAdOpened() {
    }

    /** Ad clicked. */
    public void onAdClicked() {
    }
}
