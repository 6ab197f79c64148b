/*
 * Native ad load callback that appends each loaded ad to the shared AdHelper.nativeAds collection;
 * the splash activity argument is ignored.
 */
package app.listener;

import com.ValvoTix.Activity.Splsh_activity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.ads.AdHelper;

public class SplashListenerAdapter implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public SplashListenerAdapter(Splsh_activity splash) {
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        AdHelper.nativeAds.add(ad);
    }
}
