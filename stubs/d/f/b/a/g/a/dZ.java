// Stand-in for Google Mobile Ads' internal client factory (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import android.content.Context;

/**
 * Makes ad loader builders: dZ.a.c.a(context, adUnitId, adapterCreator).
 */
public class dZ {
    public static final dZ a = new dZ();

    public final Builders c = new Builders();

    /**
     * Makes the builders.
     */
    public static class Builders {
        public mZ a(Context context, String adUnitId, Ge adapterCreator) {
            return new mZ();
        }
    }
}
