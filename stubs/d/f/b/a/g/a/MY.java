// Stand-in for Google Mobile Ads' internal ad listener wrapper (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

import d.f.b.a.a.b_2;

/**
 * Wraps the app's ad listener for the ad loader builder.
 */
public class MY {
    final b_2 listener;

    public MY(b_2 listener) {
        this.listener = listener;
    }
}
