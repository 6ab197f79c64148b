// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * A loaded native ad; no ad ever loads, so none exists.
 */
public abstract class UnifiedNativeAd {
    /** advertiser */
    public abstract String a();

    /** body */
    public abstract String b();

    /** callToAction */
    public abstract String c();

    /** headline */
    public abstract String d();

    /** price */
    public abstract String e();

    /** starRating */
    public abstract Double f();

    /** store */
    public abstract String g();

    /** videoController */
    public abstract VideoController h();

    /**
     * OnUnifiedNativeAdLoadedListener
     */
    public interface OnUnifiedNativeAdLoadedListener {
        void a(UnifiedNativeAd ad);
    }
}
