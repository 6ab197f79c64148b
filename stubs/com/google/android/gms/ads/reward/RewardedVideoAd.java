// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads).
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A rewarded video ad; MobileAds hands out the stand-in's own, d.f.b.a.g.a.rh, which never loads.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
