// Stand-in for com.google.android.gms.internal.ads.zzady (Google Mobile Ads' native ad options parcel).
package com.google.android.gms.internal.ads;

import d.f.b.a.a.b.c_2;

/**
 * Native ad options in the form the ad loader builder takes.
 */
public class zzady {
    public zzady(c_2 options) {
    }
}
