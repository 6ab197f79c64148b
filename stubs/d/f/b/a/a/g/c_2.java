// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAdListener (Google Mobile Ads).
package d.f.b.a.a.g;

import d.f.b.a.g.a.nh;

/**
 * Rewarded video events. With this stand-in only b(int), the load failure, is ever called.
 * A(), E(), i() and j() are the opened, started, left-application and completed events.
 */
public interface c_2 {
    void A();

    void E();

    /** onRewardedVideoAdClosed */
    void D();

    /** onRewarded */
    void a(nh reward);

    /** onRewardedVideoAdFailedToLoad */
    void b(int errorCode);

    /** onRewardedVideoAdLoaded */
    void H();

    void i();

    void j();
}
