// Stand-in for Google Mobile Ads' internal MobileAds singleton (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import android.content.Context;

import d.f.b.a.a.g.b_2;

/**
 * Hands out rewarded video ads: B.a().a(context).
 */
public class B {
    private static final B INSTANCE = new B();

    public static B a() {
        return INSTANCE;
    }

    /** getRewardedVideoAdInstance */
    public b_2 a(Context context) {
        return new rh();
    }
}
