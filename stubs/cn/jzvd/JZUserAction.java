// Stand-in for cn.jzvd.JZUserAction (JiaoZiVideoPlayer).
package cn.jzvd;

/**
 * Told of the user's actions on a video player.
 */
public interface JZUserAction {
    void onEvent(int type, String url, int screen, Object... objects);
}
