package app.listener;

import com.ValvoTix.Activity.Splsh_activity;

import com.google.android.gms.ads.AdListener;

public class SplashAdListener extends AdListener {

    public SplashAdListener(Splsh_activity splash) {
    }

    /**
     * Overrides onAdFailedToLoad with an empty body, so this callback does nothing.
     */
    @Override
    public void onAdFailedToLoad(int i) {
    }
}
