// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener (Google Mobile Ads).
package com.google.android.gms.ads.reward;

/**
 * Rewarded video events. With this stand-in only onRewardedVideoAdFailedToLoad is ever called.
 * A(), E(), i() and j() are the opened, started, left-application and completed events, in an
 * order that the calls do not show, so they keep their names.
 */
public interface RewardedVideoAdListener {
    void A();

    void E();

    void onRewardedVideoAdClosed();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLoaded();

    void i();

    void j();
}
