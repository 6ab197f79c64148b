package app.listener;

import com.ValvoTix.Activity.Splsh_activity;

import d.f.b.a.a.b_2;

public class SplashAdListener extends b_2 {

    public SplashAdListener(Splsh_activity splash) {
    }

    /**
     * Overrides a(int) with an empty body, so this callback does nothing.
     */
    @Override
    public void a(int i) {
    }
}
