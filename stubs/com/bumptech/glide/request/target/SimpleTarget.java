// Stand-in for com.bumptech.glide.request.target.SimpleTarget (Glide image loader).
package com.bumptech.glide.request.target;

/**
 * A target that only needs onResourceReady.
 */
public abstract class SimpleTarget implements Target {
}
