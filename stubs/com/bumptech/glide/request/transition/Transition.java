// Stand-in for com.bumptech.glide.request.transition.Transition (Glide image loader).
package com.bumptech.glide.request.transition;

/**
 * Animation from the old resource to the new one; the stand-in loader passes none.
 */
public interface Transition {
}
