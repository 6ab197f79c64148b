// Stand-in for com.bumptech.glide.load.engine.GlideException (Glide image loader).
package com.bumptech.glide.load.engine;

/**
 * Why a load failed.
 */
public final class GlideException extends Exception {
    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
