// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Video options of native ads.
 */
public final class VideoOptions {
    public VideoOptions(Builder builder, Object unused) {
    }

    /**
     * VideoOptions.Builder
     */
    public static final class Builder {
        /** startMuted */
        public boolean b;
    }
}
