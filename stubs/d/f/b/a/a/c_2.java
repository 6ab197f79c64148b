// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads).
package d.f.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import d.f.b.a.g.a.mZ;

/**
 * Loads native ads. No ad ever fills: each load tells the builder's ad listener that it failed.
 */
public class c_2 {
    private final mZ builder;

    public c_2(Context context, mZ builder) {
        this.builder = builder;
    }

    /** loadAd */
    public void a(d_2 request) {
        AdListener listener = builder.adListener();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(d_2.ERROR_CODE_NO_FILL));
        }
    }

    /** loadAds */
    public void a(d_2 request, int count) {
        a(request);
    }
}
