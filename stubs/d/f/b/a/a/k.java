// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads).
package d.f.b.a.a;

/**
 * Video options of native ads.
 */
public final class k {
    public k(a_2 builder, Object unused) {
    }

    /**
     * VideoOptions.Builder
     */
    public static final class a_2 {
        /** startMuted */
        public boolean b;
    }
}
