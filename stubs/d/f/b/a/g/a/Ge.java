// Stand-in for Google Mobile Ads' internal mediation adapter creator (com.google.android.gms.internal.ads).
package d.f.b.a.g.a;

/**
 * Handed to the ad loader builder; the stand-in has no mediation adapters.
 */
public class Ge {
}
