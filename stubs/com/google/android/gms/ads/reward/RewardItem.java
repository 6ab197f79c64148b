// Stand-in for Google Mobile Ads' internal reward item (com.google.android.gms.internal.ads).
package com.google.android.gms.ads.reward;

/**
 * A reward earned by watching a rewarded video; no video ever loads, so none is given.
 */
public class RewardItem {
}
