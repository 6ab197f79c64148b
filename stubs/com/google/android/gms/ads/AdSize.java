// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Size of a banner ad.
 */
public final class AdSize {
    /** BANNER */
    public static final AdSize a = new AdSize();
}
