package app.ads;

import android.view.View;
import android.widget.TextView;

import d.f.b.a.a.b_2;

/**
 * Sets the given text view to GONE when d() runs. The other callbacks do nothing.
 */
public final class HideTextAdListener extends b_2 {

    public final TextView adView;

    public HideTextAdListener(TextView textView) {
        adView = textView;
    }

    @Override
    public void d() {
        this.adView.setVisibility(View.GONE);
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
    }

    @Override
    public void c() {
    }

    @Override
    public void a(int errorCode) {
    }
}
