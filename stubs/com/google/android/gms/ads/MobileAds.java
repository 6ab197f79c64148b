// Stand-in for Google Mobile Ads' internal MobileAds singleton (com.google.android.gms.internal.ads).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import d.f.b.a.g.a.rh;

/**
 * Hands out rewarded video ads: B.a().a(context).
 */
public class MobileAds {
    private static final MobileAds INSTANCE = new MobileAds();

    public static MobileAds a() {
        return INSTANCE;
    }

    /** getRewardedVideoAdInstance */
    public RewardedVideoAd a(Context context) {
        return new rh();
    }
}
