// Stand-in for com.google.android.gms.ads.VideoController (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Video controller of a native ad; no ad ever loads, so there is never video content.
 */
public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public boolean b() {
        return false;
    }

    public void c() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
