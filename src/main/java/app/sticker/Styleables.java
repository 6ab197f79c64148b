package app.sticker;

import picshow.moviemaker.photoslideshowmaker.R;

/**
 * The attributes of the sticker view, in the order its indices name them.
 */
public class Styleables {
    public static final int[] SingleFingerView = R.styleable.SingleFingerView;
}
