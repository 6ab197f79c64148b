// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads).
package d.f.b.a.a;

/**
 * Ad events; every one is a no-op unless overridden. With this stand-in only a(int), the load
 * failure, is ever called.
 */
public abstract class b_2 {
    /** Ad closed. */
    public void a() {
    }

    /** Ad failed to load, with its error code. */
    public void a(int errorCode) {
    }

    /** Impression. */
    public void b() {
    }

    /** Left the application. */
    public void c() {
    }

    /** Ad loaded. */
    public void d() {
    }

    /** Ad opened. */
    public void e() {
    }

    /** Ad clicked. */
    public void l() {
    }
}
