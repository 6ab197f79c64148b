package app.ads;

import android.util.Log;

import d.f.b.a.a.b_2;

/**
 * Every callback only logs its label under AdHelper.TAG at error level. No state changes, so
 * editing this affects logging only.
 */
public final class LoggingAdListener extends b_2 {

    @Override
    public void a() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdClosed");
    }

    @Override
    public void a(int errorCode) {
        // The error code is logged as received.
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdFailedToLoad ==****> " + errorCode);
    }

    @Override
    public void b() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdImpression");
    }

    @Override
    public void c() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdLeftApplication");
    }

    @Override
    public void d() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdLoaded");
    }

    @Override
    public void e() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdOpened");
    }

    @Override
    public void l() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdClicked");
    }
}
