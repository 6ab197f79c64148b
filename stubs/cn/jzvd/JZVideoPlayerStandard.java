// Stand-in for cn.jzvd.JZVideoPlayerStandard (JiaoZiVideoPlayer).
package cn.jzvd;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Plays the URL it was set up with, using MediaPlayer, over a thumb image that shows while it
 * does not play. A click starts, pauses or resumes it.
 */
public class JZVideoPlayerStandard extends JZVideoPlayer implements TextureView.SurfaceTextureListener {
    public ImageView thumbImageView;
    private final TextureView textureView;
    private String url;
    private int screen;
    private Object[] objects;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A click anywhere on the player starts, pauses or resumes it; the real
        // JZVideoPlayerStandard lays out its own controls, such as a start button, a seek bar and
        // a fullscreen button, none of which this stub adds.
        setOnClickListener(v -> onClickPlayer());
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.screen = screen;
        this.objects = objects;
    }

    public void startVideo() {
        releaseAllVideos();
        current = this;
        mediaPlayer = new MediaPlayer();
        prepared = false;
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            Log.e("JZVideoPlayer", "cannot play " + url, e);
            releaseAllVideos();
            return;
        }
        if (textureView.isAvailable()) {
            mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            mp.start();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            event(6);
            releaseAllVideos();
        });
        thumbImageView.setVisibility(GONE);
        mediaPlayer.prepareAsync();
    }

    @Override
    protected void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        thumbImageView.setVisibility(VISIBLE);
    }

    private void onClickPlayer() {
        if (mediaPlayer == null) {
            event(0);
            startVideo();
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            event(3);
        } else if (prepared) {
            mediaPlayer.start();
            event(4);
        }
    }

    private void event(int type) {
        if (JZ_USER_EVENT != null) {
            JZ_USER_EVENT.onEvent(type, url, screen, objects);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(texture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
