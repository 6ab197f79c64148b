// Stand-in for com.google.android.gms.internal.ads.zzady (Google Mobile Ads' native ad options parcel).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

/**
 * Native ad options in the form the ad loader builder takes.
 */
public class zzady {
    public zzady(NativeAdOptions options) {
    }
}
