// Stand-in for cn.jzvd.JZUserAction (JiaoZiVideoPlayer).
package c.a;

/**
 * Told of the user's actions on a video player: a(type, url, screen, objects) is onEvent.
 */
public interface k {
    void a(int type, String url, int screen, Object... objects);
}
