// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Video options of native ads; no ad ever loads, so none is applied.
 */
public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
