// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads).
package d.f.b.a.a;

import java.util.HashSet;
import java.util.Set;

/**
 * An ad request; it holds only its test device ids.
 */
public class d_2 {
    /** The error code of a request that no ad fills. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final Params a;

    d_2(Params params) {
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
    public static class a_2 {
        public final Params a = new Params();

        /** build */
        public d_2 a() {
            return new d_2(a);
        }
    }
}
