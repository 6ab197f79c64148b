package com.ValvoTix.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.sound.SoundFile;

/**
 * Waveform of the picked song, and the conversions between milliseconds, pixels and frames that
 * the cut uses. The conversions count one pixel a frame (the waveform at full zoom); the view
 * draws all the frame gains squeezed to its width.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void onZoomChanged(float zoom);

        void onScrollChanged(float offset);

        void onDragChanged(float position);

        void onAudioReady();

        void onAudioStopped();
    }

    private WaveformListener listener;
    private SoundFile soundFile;
    private final Paint paint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        invalidate();
    }

    public int millisecsToPixels(int msecs) {
        return secondsToFrames(msecs / 1000.0);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels * (double) soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int secondsToFrames(double seconds) {
        return (int) Math.round(seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (soundFile == null || soundFile.getNumFrames() == 0) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        int middle = getHeight() / 2;
        paint.setColor(Color.GREEN);
        for (int x = 0; x < getWidth(); x++) {
            int half = gains[x * gains.length / getWidth()] * middle / 32768;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
        }
    }
}
