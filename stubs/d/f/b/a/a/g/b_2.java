// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (Google Mobile Ads).
package d.f.b.a.a.g;

/**
 * A rewarded video ad; its members are called on the implementation, d.f.b.a.g.a.rh.
 */
public interface b_2 {
}
