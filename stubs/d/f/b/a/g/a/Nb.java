// Stand-in for Google Mobile Ads' internal unified native ad (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import android.graphics.drawable.Drawable;

import d.f.b.a.a.b.i;

/**
 * A loaded native ad; no ad ever loads, so none exists.
 */
public abstract class Nb extends i {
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
