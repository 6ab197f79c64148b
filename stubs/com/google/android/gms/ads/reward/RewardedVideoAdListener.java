// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener (Google Mobile Ads).
package com.google.android.gms.ads.reward;

/**
 * Rewarded video events. With this stand-in only b(int), the load failure, is ever called.
 * A(), E(), i() and j() are the opened, started, left-application and completed events.
 */
public interface RewardedVideoAdListener {
    void A();

    void E();

    /** onRewardedVideoAdClosed */
    void D();

    /** onRewarded */
    void a(RewardItem reward);

    /** onRewardedVideoAdFailedToLoad */
    void b(int errorCode);

    /** onRewardedVideoAdLoaded */
    void H();

    void i();

    void j();
}
