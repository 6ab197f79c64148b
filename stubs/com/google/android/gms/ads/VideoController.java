// Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Video controller of a native ad; no ad ever loads, so there is never video content.
 */
public final class VideoController {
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
    public void a(VideoLifecycleCallbacks callbacks) {
    }

    /**
     * VideoLifecycleCallbacks
     */
    public abstract static class VideoLifecycleCallbacks {
        /** onVideoEnd */
        public void a() {
        }
    }
}
