// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads).
package d.f.b.a.a.b;

import d.f.b.a.a.j;

/**
 * A loaded native ad; no ad ever loads, so none exists.
 */
public abstract class i {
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
    public abstract j h();

    /**
     * OnUnifiedNativeAdLoadedListener
     */
    public interface a_2 {
        void a(i ad);
    }
}
