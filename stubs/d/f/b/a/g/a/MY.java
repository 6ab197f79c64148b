// Stand-in for Google Mobile Ads' internal ad listener wrapper (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import com.google.android.gms.ads.AdListener;

/**
 * Wraps the app's ad listener for the ad loader builder.
 */
public class MY {
    final AdListener listener;

    public MY(AdListener listener) {
        this.listener = listener;
    }
}
