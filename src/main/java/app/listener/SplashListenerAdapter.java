package app.listener;

import com.ValvoTix.Activity.Splsh_activity;

import app.ads.AdHelper;

public class SplashListenerAdapter implements d.f.b.a.a.b.i.a_2 {

    public SplashListenerAdapter(Splsh_activity splash) {
    }

    /**
     * Appends every delivered ad to the shared AdHelper.nativeAds list; nothing is removed here.
     */
    @Override
    public void a(d.f.b.a.a.b.i ad) {
        AdHelper.nativeAds.add(ad);
    }
}
