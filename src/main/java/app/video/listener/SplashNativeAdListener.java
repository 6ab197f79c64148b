package app.video.listener;

import com.ValvoTix.Activity.Splsh_activity;

import app.listener.SplashListenerAdapter;

/**
 * The splash screen's native-ad listener: it keeps each delivered ad in AdHelper.nativeAds.
 */
public class SplashNativeAdListener extends SplashListenerAdapter {
    public SplashNativeAdListener(Splsh_activity splash) {
        super(splash);
    }
}
