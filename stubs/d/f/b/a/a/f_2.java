// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads).
package d.f.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

/**
 * A banner view. No ad ever fills: it stays empty and each load reports failure to its listener.
 */
public class f_2 extends FrameLayout {
    private AdListener adListener;

    public f_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** loadAd */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(d_2.ERROR_CODE_NO_FILL);
            }
        });
    }
}
