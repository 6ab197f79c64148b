// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads).
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * An ad request; it holds only its test device ids.
 */
public class AdRequest {
    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Test device ids. */
    private final Set<String> testDevices;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
    }

    public static class Builder {
        /** Test device ids. */
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
