package com.ValvoTix.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.sound.SoundFile;

/**
 * Waveform of the picked song, and the conversions between milliseconds, pixels and frames that
 * the cut uses. Drawing and the conversions are not in this version yet; they return 0.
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

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
    }

    public int millisecsToPixels(int msecs) {
        return 0;
    }

    public double pixelsToSeconds(int pixels) {
        return 0;
    }

    public int secondsToFrames(double seconds) {
        return 0;
    }
}
