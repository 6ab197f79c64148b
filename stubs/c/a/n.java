// Stand-in for cn.jzvd.JZVideoPlayer (JiaoZiVideoPlayer).
package c.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the video player views; one plays at a time.
 */
public abstract class n extends FrameLayout {
    /** JZ_USER_EVENT: told of the user's actions on every player. */
    public static k j;

    /** The player that is playing, or null. */
    protected static n current;

    public n(Context context) {
        super(context);
    }

    public n(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** releaseAllVideos */
    public static void F() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Stops playing and frees the media player. */
    protected abstract void release();
}
