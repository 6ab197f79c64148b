// Stand-in for com.bumptech.glide.request.target.Target (Glide image loader).
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded resource.
 */
public interface Target {
    void onResourceReady(Object resource, Transition transition);
}
