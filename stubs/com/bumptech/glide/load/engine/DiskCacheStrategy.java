// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide image loader).
package com.bumptech.glide.load.engine;

/**
 * What a request may keep on disk.
 */
public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
