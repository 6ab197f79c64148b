// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Size of a banner ad.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
