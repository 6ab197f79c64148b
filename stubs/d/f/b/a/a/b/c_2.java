// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads).
package d.f.b.a.a.b;

import d.f.b.a.a.k;

/**
 * Options of native ads.
 */
public final class c_2 {
    /**
     * NativeAdOptions.Builder
     */
    public static final class a_2 {
        /** videoOptions */
        public k d;

        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
