// Stand-in for me.itangqi.waveloadingview.WaveLoadingView (WaveLoadingView).
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows its progress value (0-100) as the level of a fill from the bottom.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint();
    private int progressValue;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(33, 150, 243));
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A flat, still rectangle, unlike the library, which draws the fill as an animated wave.
        float top = getHeight() * (100 - progressValue) / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
