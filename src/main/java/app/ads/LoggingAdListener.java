/*
 * Logs each ad lifecycle callback it overrides, including the error code on failure, at error
 * level under AdHelper.TAG; loadNativeAd attaches it to the native AdLoader. It changes no state,
 * so loading and display continue regardless of what it reports.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class LoggingAdListener extends AdListener {

    @Override
    public void onAdClosed() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdFailedToLoad ==****> " + errorCode);
    }

    @Override
    public void onAdImpression() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdImpression");
    }

    @Override
    public void onAdLeftApplication() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdLeftApplication");
    }

    @Override
    public void onAdLoaded() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdOpened");
    }

    @Override
    public void onAdClicked() {
        Log.e(AdHelper.TAG, "showGoogleNativeAd ==> onAdClicked");
    }
}
