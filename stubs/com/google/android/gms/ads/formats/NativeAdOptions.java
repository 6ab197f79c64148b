// Stand-in for com.google.android.gms.ads.formats.NativeAdOptions (Google Mobile Ads).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/**
 * Options of native ads; no ad ever loads, so none is applied.
 */
public final class NativeAdOptions {
    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
