// Stand-in for Google Mobile Ads' internal unified native ad listener wrapper (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Wraps the app's native ad listener. No ad ever loads, so the listener is never called.
 */
public class Ub {
    public Ub(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
