// Stand-in for com.bumptech.glide.load.DataSource (Glide image loader).
package com.bumptech.glide.load;

/**
 * Where a loaded resource came from.
 */
public enum DataSource {
    LOCAL,
    REMOTE
}
