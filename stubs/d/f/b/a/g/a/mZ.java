// Stand-in for Google Mobile Ads' internal ad loader builder (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import android.os.RemoteException;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.zzady;

/**
 * Collects what an ad loader needs. Of it, only the ad listener is used: it hears of every
 * failed load.
 */
public class mZ {
    private AdListener adListener;

    /** forUnifiedNativeAd */
    public void a(Ub listener) throws RemoteException {
    }

    /** withNativeAdOptions */
    public void a(zzady options) throws RemoteException {
    }

    /** withAdListener */
    public void b(MY listener) throws RemoteException {
        adListener = listener.listener;
    }

    /** The loader's own side, handed to the AdLoader. */
    public mZ ia() throws RemoteException {
        return this;
    }

    /** The ad listener set with b(MY), or null. */
    public AdListener adListener() {
        return adListener;
    }
}
