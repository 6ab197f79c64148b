// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads).
package com.google.android.gms.ads.reward;

/**
 * A rewarded video ad; its members are called on the implementation, d.f.b.a.g.a.rh.
 */
public interface RewardedVideoAd {
}
