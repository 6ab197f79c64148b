// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import d.f.b.a.g.a.rh;

/**
 * Hands out rewarded video ads.
 */
public class MobileAds {
    /** A new rewarded video ad, the stand-in's own (d.f.b.a.g.a.rh), that never loads. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new rh();
    }
}
