// Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never loads: each load reports failure to its listener, so it is never
 * shown.
 */
public class InterstitialAd {
    public final Loader a = new Loader();
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(AdListener listener) {
        adListener = listener;
    }

    /**
     * The loader behind the ad.
     */
    public class Loader {
        /** isLoaded */
        public boolean b() {
            return false;
        }

        /** show: there is never an ad to show. */
        public void c() {
        }

        /** loadAd */
        public void a(AdRequest.Params request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            });
        }
    }
}
