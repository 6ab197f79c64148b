/*
 * Draws a track with two draggable cutter bitmaps marking a slice, plus an optional small thumb
 * for the playback position. The cutters' pixel positions are the state that touch and the setters
 * change. updateProgress clamps those positions and redraws; only when a listener is set does it
 * turn them into progress values and push them to the host screen and player. initLayout, run on
 * every window focus change, derives all geometry from the view's width and height.
 */
package com.ValvoTix.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.audio.picker.SeekSliceListener;

import picshow.moviemaker.photoslideshowmaker.R;

public class AudioSliceSeekBar2 extends AppCompatSeekBar {
    public Bitmap leftCutter = BitmapFactory.decodeResource(getResources(), R.drawable.cutter);
    public Bitmap currentThumb = BitmapFactory.decodeResource(getResources(), R.drawable.thumb);
    public OnSliceChangeListener listener;
    public Paint progressPaint = new Paint();
    public Paint thumbPaint = new Paint();
    public int minProgressDiff = 7;
    public int progressColor = getResources().getColor(R.color.gray1);
    public int secondaryProgressColor = getResources().getColor(R.color.colorAccent_light);
    /**
     * Half the bar thickness: the bar spans from the vertical centre minus this to the centre plus
     * it, so 3 gives a 6 px bar.
     */
    public int progressHeight = 3;
    public int thumbPadding = getResources().getDimensionPixelOffset(R.dimen.default_margin);
    /**
     * Which cutter a drag moves: 0 none, 1 left, 2 right.
     */
    public int selectedThumb;
    public int maxValue = 100;
    public int leftProgress;
    public int rightProgress;
    public int minSlicePx;
    public int sliceTop;
    public int sliceBottom;
    public int thumbTop;
    public int cutterHalfWidth;
    public int thumbHalfWidth;
    public int leftThumbX;
    public int rightThumbX;
    public int seekThumbY;
    public int seekThumbX;
    public boolean showSeekThumb;
    public Bitmap rightCutter = BitmapFactory.decodeResource(getResources(), R.drawable.cutter);
    public boolean sliceBlocked;

    public AudioSliceSeekBar2(Context context) {
        super(context, null, 0);
    }

    public AudioSliceSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AudioSliceSeekBar2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void initLayout() {
        leftCutter = Bitmap.createScaledBitmap(leftCutter, 30, 55, false);
        rightCutter = Bitmap.createScaledBitmap(rightCutter, 30, 55, false);
        currentThumb = Bitmap.createScaledBitmap(currentThumb, 15, 20, false);

        if (leftCutter.getHeight() > getHeight()) {
            getLayoutParams().height = leftCutter.getHeight();
        }
        // Centres the cutter and the playback thumb vertically; with height 100 and a 55 px
        // cutter, thumbTop is 50 - 27 = 23.
        thumbTop = getHeight() / 2 - leftCutter.getHeight() / 2;
        seekThumbY = getHeight() / 2 - currentThumb.getHeight() / 2;

        cutterHalfWidth = leftCutter.getWidth() / 2;
        thumbHalfWidth = currentThumb.getWidth() / 2;

        // Positions start at 0, so the first call puts the cutters at the two padded ends; later
        // calls keep where the user left them.
        if (leftThumbX == 0 || rightThumbX == 0) {
            leftThumbX = thumbPadding;
            rightThumbX = getWidth() - thumbPadding;
        }

        // With width 1000, padding 20, maxValue 100 and minProgressDiff 7, progressToPixel gives
        // 67 + 20 = 87, so minSlicePx is 87 - 40 = 47.
        minSlicePx = progressToPixel(minProgressDiff) - thumbPadding * 2;
        sliceTop = getHeight() / 2 - progressHeight;
        sliceBottom = getHeight() / 2 + progressHeight;
        invalidate();
    }

    public void showThumbAt(int progress) {
        showSeekThumb = true;
        seekThumbX = progressToPixel(progress);
        invalidate();
    }

    public void hideSeekThumb() {
        showSeekThumb = false;
        invalidate();
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    /**
     * Maps 0..maxValue linearly onto thumbPadding..width - thumbPadding, computing the step as a
     * double and truncating at the end: width 1000, padding 20, maxValue 100 and progress 50 give
     * 9.6 * 50 + 20 = 500.
     */
    public final int progressToPixel(int progress) {
        return (int) (((getWidth() - thumbPadding * 2.0) / maxValue) * progress) + thumbPadding;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        progressPaint.setColor(progressColor);

        // The track outside the slice uses progressColor and the part between the cutters uses
        // secondaryProgressColor; each bitmap is offset by half its width so it is centred on its
        // x.
        canvas.drawRect(new Rect(thumbPadding, sliceTop, leftThumbX, sliceBottom), progressPaint);
        canvas.drawRect(new Rect(rightThumbX, sliceTop, getWidth() - thumbPadding, sliceBottom), progressPaint);
        progressPaint.setColor(secondaryProgressColor);
        canvas.drawRect(new Rect(leftThumbX, sliceTop, rightThumbX, sliceBottom), progressPaint);
        if (!sliceBlocked) {
            canvas.drawBitmap(leftCutter, leftThumbX - cutterHalfWidth, thumbTop, thumbPaint);
            canvas.drawBitmap(rightCutter, rightThumbX - cutterHalfWidth, thumbTop, thumbPaint);
        }
        if (showSeekThumb) {
            canvas.drawBitmap(currentThumb, seekThumbX - thumbHalfWidth, seekThumbY, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sliceBlocked) {
            int x = (int) event.getX();

            switch (event.getAction()) {
                // A touch on or left of the left cutter takes it, and one on or right of the right
                // cutter takes that one; between them the nearer side wins. With left 100, right
                // 500 and half width 15, x = 200 gives distance1 115 and distance2 285, so the
                // left cutter is chosen.
                case MotionEvent.ACTION_DOWN:
                    if (x < leftThumbX - cutterHalfWidth || x > leftThumbX + cutterHalfWidth) {
                        if (x < leftThumbX - cutterHalfWidth) {
                            selectedThumb = 1;
                        } else if (x < rightThumbX - cutterHalfWidth || x > rightThumbX + cutterHalfWidth) {
                            if (x < rightThumbX + cutterHalfWidth) {
                                int distance1 = x - leftThumbX + cutterHalfWidth;
                                int distance2 = rightThumbX - cutterHalfWidth - x;

                                // On a tie neither branch runs, so selectedThumb keeps its
                                // previous value.
                                if (distance1 < distance2) {
                                    selectedThumb = 1;
                                } else if (distance1 > distance2) {
                                    selectedThumb = 2;
                                }
                            } else {
                                selectedThumb = 2;
                            }
                        } else {
                            selectedThumb = 2;
                        }
                    } else {
                        selectedThumb = 1;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    // A cutter dragged into the minimum gap is dropped and stays unselected until
                    // the next down event; with left 100, half width 15 and minSlicePx 47, the
                    // right cutter is dropped at x 162 or less.
                    if (x <= leftThumbX + cutterHalfWidth + minSlicePx && selectedThumb == 2 || x >= rightThumbX - cutterHalfWidth - minSlicePx && selectedThumb == 1) {
                        selectedThumb = 0;
                    }

                    if (selectedThumb == 1) {
                        leftThumbX = x;
                    } else if (selectedThumb == 2) {
                        rightThumbX = x;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    selectedThumb = 0;
                    break;
            }
            // Runs after every event, down and up included, so positions are clamped and the
            // listener is told each time.
            updateProgress();
        }
        // Every touch event is consumed, even while the slice is blocked.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        initLayout();
    }

    public final void updateProgress() {
        // Clamps each cutter into the padded range; the left-before-right order is not enforced
        // here.
        if (leftThumbX < thumbPadding) {
            leftThumbX = thumbPadding;
        }
        if (rightThumbX < thumbPadding) {
            rightThumbX = thumbPadding;
        }
        if (leftThumbX > getWidth() - thumbPadding) {
            leftThumbX = getWidth() - thumbPadding;
        }
        if (rightThumbX > getWidth() - thumbPadding) {
            rightThumbX = getWidth() - thumbPadding;

        }
        invalidate();

        // leftProgress and rightProgress are refreshed only while a listener is set, so without
        // one the getters and the setter checks see old values.
        if (listener != null) {
            // Inverse of progressToPixel in integer arithmetic: width 1000, padding 20, maxValue
            // 100 and x 500 give 100 * 480 / 960 = 50.
            leftProgress = maxValue * (leftThumbX - thumbPadding) / (getWidth() - thumbPadding * 2);
            rightProgress = maxValue * (rightThumbX - thumbPadding) / (getWidth() - thumbPadding * 2);
            // Push the new slice bounds to the player and the audio screen.
            SeekSliceListener sliceListener = (SeekSliceListener) listener;
            // Playback seeks only while the left cutter is selected and the player is not yet
            // released or replaced.
            if (sliceListener.host.activity.seekBar.getSelectedThumb() == 1 && sliceListener.player == audio_activity_tab.mediaPlayer) {
                sliceListener.player.seekTo(sliceListener.host.activity.seekBar.getLeftProgress());
            }
            // Labels and the stored start and end strings are rewritten on each call, whichever
            // cutter moved.
            sliceListener.host.activity.leftPointerText.setText(audio_activity_tab.formatTime(leftProgress, true));
            sliceListener.host.activity.rightPointerText.setText(audio_activity_tab.formatTime(rightProgress, true));
            sliceListener.host.activity.startTime = String.valueOf(leftProgress);
            sliceListener.host.activity.musicInfo.onLeftChanged(leftProgress);
            sliceListener.host.activity.endTime = String.valueOf(rightProgress);
            sliceListener.host.activity.musicInfo.onRightChanged(rightProgress);
        }
    }

    public void setLeftProgress(int progress) {
        // Checked against the stored rightProgress: with rightProgress 60 and minProgressDiff 7,
        // 52 moves the cutter and 53 leaves it, but updateProgress runs either way.
        if (progress < rightProgress - minProgressDiff) {
            leftThumbX = progressToPixel(progress);
        }
        updateProgress();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressHeight(int progressHeight) {
        // Stored halved, so 6 gives a 6 px bar, but sliceTop and sliceBottom change only on the
        // next initLayout.
        this.progressHeight = progressHeight / 2;
        invalidate();
    }

    public void setProgressMinDiff(int minProgressDiff) {
        this.minProgressDiff = minProgressDiff;
        minSlicePx = progressToPixel(minProgressDiff);
    }

    public void setRightProgress(int progress) {
        // Mirror of setLeftProgress: the value must exceed leftProgress + minProgressDiff.
        if (progress > leftProgress + minProgressDiff) {
            rightThumbX = progressToPixel(progress);
        }
        updateProgress();
    }

    public void setSecondaryProgressColor(int secondaryProgressColor) {
        this.secondaryProgressColor = secondaryProgressColor;
        invalidate();
    }

    public void setSeekBarChangeListener(OnSliceChangeListener listener) {
        this.listener = listener;
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
        invalidate();
    }

    public void setThumbCurrentVideoPosition(Bitmap thumbCurrentVideoPosition) {
        this.currentThumb = thumbCurrentVideoPosition;
        initLayout();
    }

    public void setThumbPadding(int padPixels) {
        this.thumbPadding = padPixels;
        invalidate();
    }

    public void setThumbSlice(Bitmap leftCutter) {
        // Replaces only the left cutter; initLayout rescales it to 30 by 55 while the right cutter
        // keeps its bitmap.
        this.leftCutter = leftCutter;
        initLayout();
    }


    /**
     * Declares no methods; updateProgress casts the listener to SeekSliceListener, so any other
     * implementation throws ClassCastException there.
     */
    public interface OnSliceChangeListener {
    }
}
