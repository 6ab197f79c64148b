// Stand-in for com.bumptech.glide.RequestManager (Glide image loader).
package com.bumptech.glide;

import android.content.Context;

/**
 * Starts requests for one context. A GIF shows its first frame.
 */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, false).load(model);
    }

    public RequestBuilder asBitmap() {
        return new RequestBuilder(context, true);
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(context, false);
    }
}
