// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.b.a.g.a.mZ;

/**
 * Loads native ads. No ad ever fills: each load tells the builder's ad listener that it failed.
 */
public class AdLoader {
    private final mZ builder;

    /** Takes the ad loader builder's own side, as AdLoader.Builder.build() hands it on. */
    public AdLoader(Context context, mZ builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdListener listener = builder.adListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public void loadAds(AdRequest request, int count) {
        loadAd(request);
    }
}
