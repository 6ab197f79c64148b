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

    public final Params a;

    AdRequest(Params params) {
        a = params;
    }

    /**
     * The request data that the builder fills.
     */
    public static class Params {
        /** Test device ids. */
        public final Set<String> d = new HashSet<>();

        /** addTestDevice */
        public void a(String deviceId) {
            d.add(deviceId);
        }
    }

    /**
     * AdRequest.Builder
     */
    public static class Builder {
        public final Params a = new Params();

        /** build */
        public AdRequest a() {
            return new AdRequest(a);
        }
    }
}
