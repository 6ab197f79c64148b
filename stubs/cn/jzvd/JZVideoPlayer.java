// Stand-in for cn.jzvd.JZVideoPlayer (JiaoZiVideoPlayer).
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the video player views; one plays at a time.
 */
public abstract class JZVideoPlayer extends FrameLayout {
    /** Told of the user's actions on every player. */
    public static JZUserAction JZ_USER_EVENT;

    /** The player that is playing, or null. */
    protected static JZVideoPlayer current;

    public JZVideoPlayer(Context context) {
        super(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    /** Stops playing and frees the media player. */
    protected abstract void release();
}
