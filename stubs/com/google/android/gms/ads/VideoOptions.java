// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads).
package com.google.android.gms.ads;

/**
 * Video options of native ads.
 */
public final class VideoOptions {
    private VideoOptions(Builder builder) {
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}
