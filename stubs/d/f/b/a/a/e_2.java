// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads).
package d.f.b.a.a;

/**
 * Size of a banner ad.
 */
public final class e_2 {
    /** BANNER */
    public static final e_2 a = new e_2();
}
