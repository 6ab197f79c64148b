// Stand-in for Google Mobile Ads' internal unified native ad (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * A loaded native ad; no ad ever loads, so none exists.
 */
public abstract class Nb extends UnifiedNativeAd {
    /** The icon image, or null. */
    public Image c;

    /**
     * An image of the ad.
     */
    public static class Image {
        /** The drawable. */
        public Drawable b_4;
    }
}
