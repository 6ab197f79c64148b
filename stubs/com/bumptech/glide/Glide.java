// Stand-in for com.bumptech.glide.Glide (Glide image loader).
package com.bumptech.glide;

import android.content.Context;

/**
 * Entry point of the image loader. This stand-in keeps no memory or disk cache, so clearing
 * them has nothing to do.
 */
public class Glide {
    private static final Glide GLIDE = new Glide();

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static Glide get(Context context) {
        return GLIDE;
    }

    public void clearMemory() {
    }

    public void clearDiskCache() {
    }
}
