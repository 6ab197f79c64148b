// Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads).
package d.f.b.a.a;

/**
 * Video controller of a native ad; no ad ever loads, so there is never video content.
 */
public final class j {
    /** hasVideoContent */
    public boolean a() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }

    /** setVideoLifecycleCallbacks */
    public void a(a_2 callbacks) {
    }

    /**
     * VideoLifecycleCallbacks
     */
    public abstract static class a_2 {
        /** onVideoEnd */
        public void a() {
        }
    }
}
