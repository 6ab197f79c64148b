// Stand-in for com.google.android.gms.ads.reward.RewardItem (Google Mobile Ads).
package com.google.android.gms.ads.reward;

/**
 * A reward earned by watching a rewarded video; no video ever loads, so none is given.
 */
public interface RewardItem {
}
