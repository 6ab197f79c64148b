// Stand-in for com.bumptech.glide.request.RequestOptions (Glide image loader).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Cache options of a request. The stand-in loader caches nothing, so every load is fresh.
 */
public class RequestOptions {
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }
}
