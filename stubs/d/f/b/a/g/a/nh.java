// Stand-in for Google Mobile Ads' internal reward item (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

/**
 * A reward earned by watching a rewarded video; no video ever loads, so none is given.
 */
public class nh {
}
