// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Hands out rewarded video ads.
 */
public class MobileAds {
    /** A new rewarded video ad that never loads. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new UnfilledRewardedVideoAd();
    }

    /**
     * A rewarded video that never loads: each load reports failure to the listener after a second,
     * the time a request to the ad server takes, so a listener that loads again on failure does not
     * spin.
     */
    private static class UnfilledRewardedVideoAd implements RewardedVideoAd {
        private RewardedVideoAdListener listener;

        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        public void loadAd(String adUnitId, AdRequest request) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }, 1000);
        }

        public boolean isLoaded() {
            return false;
        }

        /** There is never an ad to show. */
        public void show() {
        }
    }
}
