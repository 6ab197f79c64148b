/*
 * A movable sticker frame that inflates a layout holding an image, a push handle and a delete
 * handle, and places them with FrameLayout margins. Sizes, drawables and an optional start offset
 * come from styled attributes. layoutViews applies them once on the first measure that has layout
 * params, and again whenever setDrawable supplies a new image. The delete handle hides the frame
 * and drops it from the shared AppUtils.stickers list. The getters read position and size back
 * from the image's current layout params.
 */
package com.ValvoTix.TextStrickers;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.sticker.StickerDragListener;
import app.sticker.StickerRotateScaleListener;
import app.ads.AppUtils;
import app.sticker.Styleables;

import picshow.moviemaker.photoslideshowmaker.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ClgSingleFingerView extends LinearLayout {


    public float density;
    public int leftOffset;
    /**
     * Set on the first measure that has layout params, so the automatic layout runs only once.
     */
    public boolean measured;
    /**
     * When true, layoutViews ignores both offsets and puts the image at fixed margins of 270 and
     * 150.
     */
    public boolean useDefaultPosition;
    public ImageView deleteView;
    public int topOffset;
    public ImageView pushView;

    /**
     * Image size in pixels used by layoutViews; it stays 0 unless an attribute or setDrawable sets
     * it.
     */
    public float imageHeight;
    public float imageWidth;


    public Drawable bitmapDrawable;
    /**
     * Button size in pixels; layoutViews makes each handle 10 px smaller than this, so 50 becomes
     * 40.
     */
    public float buttonHeight;
    public float buttonWidth;
    public Drawable deleteDrawable;
    public Drawable pushDrawable;

    public ImageView contentView;

    public ClgSingleFingerView(Context context) {
        this(context, null, 0);
    }

    public ClgSingleFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClgSingleFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.useDefaultPosition = true;
        this.leftOffset = 0;
        this.topOffset = 0;
        this.measured = false;
        // Density is pixels per dp. For example, at density 2 the 100 dp default
        // image size becomes 200 px.
        this.density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());
        // Styled attributes are only read when the frame is inflated from XML; frames created in
        // code keep the zero defaults until setDrawable.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.SingleFingerView);

            if (a != null) {
                int count = a.getIndexCount();
                // getIndex walks only attributes present in the XML, so a field whose attribute is
                // absent keeps its field default, not the fallback given here.
                for (int i = 0; i < count; i++) {
                    int attr = a.getIndex(i);
                    // Indices are positions in the Styleables.SingleFingerView array, matched by
                    // number.
                    if (attr == 0) {
                        this.useDefaultPosition = a.getBoolean(attr, true);
                    } else if (attr == 1) {
                        this.bitmapDrawable = a.getDrawable(attr);
                    } else if (attr == 2) {
                        this.imageHeight = a.getDimension(attr, this.density * 100.0f);
                    } else if (attr == 3) {
                        this.imageWidth = a.getDimension(attr, this.density * 100.0f);
                    } else if (attr == 6) {
                        this.pushDrawable = a.getDrawable(attr);
                    } else if (attr == 8) {
                        this.buttonWidth = a.getDimension(attr, this.density * 1.0f);
                    } else if (attr == 7) {
                        this.buttonHeight = a.getDimension(attr, this.density * 1.0f);
                    } else if (attr == 4) {
                        this.leftOffset = (int) a.getDimension(attr, this.density * 0.0f);
                    } else if (attr == 9) {
                        this.topOffset = (int) a.getDimension(attr, this.density * 0.0f);
                    } else if (attr == 5) {
                        this.deleteDrawable = a.getDrawable(attr);
                    }
                }
            }
        }
        // The child fills this frame (-1 is MATCH_PARENT for width and height) and holds the three
        // views found below by id.
        View child = inflate(context, R.layout.test_image_view_with_delete, null);
        addView(child, -1, -1);
        this.pushView = (ImageView) child.findViewById(R.id.push_view);
        this.deleteView = (ImageView) child.findViewById(R.id.push_delete);
        this.contentView = (ImageView) child.findViewById(R.id.view);
        // Each listener is given the other views it works on: the push handle's listener gets the
        // image, and the image's listener gets both handles.
        this.pushView.setOnTouchListener(new StickerRotateScaleListener(this.contentView));

       this.deleteView.setOnTouchListener(new ClgSingleFingerView.DeleteTouchListener());
        this.contentView.setOnTouchListener(new StickerDragListener(this.pushView, deleteView));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout params are null until the frame has a parent, so measures before that are
        // skipped; after that, the measured flag blocks any later automatic layout.
        if (!(getLayoutParams() == null || this.measured)) {
            this.measured = true;
            layoutViews(200, 200);
        }
    }



    public void hideButtons() {
        // GONE, so the hidden handles also take no space.
        this.pushView.setVisibility(View.GONE);
        this.deleteView.setVisibility(View.GONE);

    }

    /**
     * Applies whichever drawables are set, then sizes and places the image and both handles from
     * the fields. For example, with the default position, a 200x200 image and 50x50 buttons: the
     * image sits at 270,150 and each handle is 40x40. The push handle's left is 270+200-20=450 and
     * its top is 150+200-20=330. The delete handle's left is 450 and its top is 150-25=125.
     */
    public final void layoutViews(int w, int h) {
        if (this.bitmapDrawable != null) {
            this.contentView.setBackground(this.bitmapDrawable);
        }
        if (this.deleteDrawable != null) {
            this.deleteView.setBackground(this.deleteDrawable);
        }
        if (this.pushDrawable != null) {
            this.pushView.setBackground(this.pushDrawable);
        }
        // The casts need these views to sit directly in a FrameLayout in the inflated layout;
        // otherwise they throw ClassCastException.
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) this.contentView.getLayoutParams();
        contentParams.width = (int) this.imageWidth;
        contentParams.height = (int) this.imageHeight;
        if (this.useDefaultPosition) {
            contentParams.leftMargin = 270;
            contentParams.topMargin = 150;
        } else {
            int topMargin;
            // Negative offsets are clamped to 0, so the image starts no further left or higher
            // than the frame's origin.
            int leftMargin = this.leftOffset > 0 ? this.leftOffset : 0;
            contentParams.leftMargin = leftMargin;
            if (this.topOffset > 0) {
                topMargin = this.topOffset;
            } else {
                topMargin = 0;
            }
            contentParams.topMargin = topMargin;
        }
        this.contentView.setLayoutParams(contentParams);
        FrameLayout.LayoutParams pushParams = (FrameLayout.LayoutParams) this.pushView.getLayoutParams();
        pushParams.width = ((int) this.buttonWidth) - 10;
        pushParams.height = ((int) this.buttonHeight) - 10;
        // The push handle overlaps the image's lower right corner by buttonWidth/2.5, which is 20
        // px for a 50 px button. The left edge uses the truncated int width, while the top uses
        // the float imageHeight.
        pushParams.leftMargin = (int) (((float) contentParams.leftMargin) + (((float) contentParams.width) - (this.buttonWidth / 2.5f)));
        pushParams.topMargin = (int) (((float) contentParams.topMargin) + (this.imageHeight - (this.buttonHeight / 2.5f)));
        this.pushView.setLayoutParams(pushParams);
        FrameLayout.LayoutParams deleteParams = (FrameLayout.LayoutParams) this.deleteView.getLayoutParams();
        deleteParams.width = ((int) this.buttonWidth) - 10;
        deleteParams.height = ((int) this.buttonHeight) - 10;
        deleteParams.leftMargin = (int) (((float) contentParams.leftMargin) + (((float) contentParams.width) - (this.buttonWidth / 2.5f)));
        // The delete handle shares the push handle's left edge and sits 25 px above the image's
        // top.
        deleteParams.topMargin = (int) (((float) contentParams.topMargin) - 25.0f);
        this.deleteView.setLayoutParams(deleteParams);

    }

    public void showButtons() {
        this.pushView.setVisibility(View.VISIBLE);
        this.deleteView.setVisibility(View.VISIBLE);

    }

    class DeleteTouchListener implements OnTouchListener {
        public DeleteTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Deletion happens on touch-down. INVISIBLE keeps the frame's space in its parent, and
            // this view's own entry is removed from the shared list. Indices are not matched: they
            // are the list's size at each add, so another sticker added after a delete shares one.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setVisibility(View.INVISIBLE);
                int i = 0;
                while (i < AppUtils.stickers.size()) {
                    try {
                        if (AppUtils.stickers.get(i).view == ClgSingleFingerView.this) {
                            AppUtils.stickers.remove(i);
                        }
                        i++;
                    } catch (Exception e) {
                    }
                }
            }
            // Returns true for every action, so the whole gesture stays with the delete handle.
            return true;
        }
    }
    public Drawable getBitmapDrawable() {
        return this.bitmapDrawable;
    }

    public Bitmap getBitmapImage() {
        // The cache bitmap is copied next because turning caching off two steps later releases it.
        this.contentView.setDrawingCacheEnabled(true);
        this.contentView.buildDrawingCache(true);
        Bitmap bm = Bitmap.createBitmap(this.contentView.getDrawingCache());
        // Rotation is cut to whole degrees, so 37.8 becomes 37.
        int rotation = (int) this.contentView.getRotation();
        this.contentView.setDrawingCacheEnabled(false);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation);
        // The image is scaled to 100x100 first and then rotated. For angles that are not multiples
        // of 90, the result is larger than 100x100, because createBitmap with a matrix returns the
        // rotated bounds.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(bm, 100, 100, true);
        return Bitmap.createBitmap(scaledBmp, 0, 0, scaledBmp.getWidth(), scaledBmp.getHeight(), matrix, true);
    }


    public int getImageHeight() {
        // The size and position getters return pixel values as last stored in the image's layout
        // params.
        return ((FrameLayout.LayoutParams) this.contentView.getLayoutParams()).height;
    }

    public int getImageWidth() {
        return ((FrameLayout.LayoutParams) this.contentView.getLayoutParams()).width;
    }

    public float getImageX() {
        return (float) ((FrameLayout.LayoutParams) this.contentView.getLayoutParams()).leftMargin;
    }

    public float getImageY() {
        return (float) ((FrameLayout.LayoutParams) this.contentView.getLayoutParams()).topMargin;
    }

    @Override
    public float getRotation() {
        // Reports the image view's rotation rather than this frame's own.
        return this.contentView.getRotation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down on the frame itself hides both handles until showButtons makes them visible
        // again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideButtons();
        }
        return super.onTouchEvent(event);
    }

    public void setDrawable(Drawable drawable) {
        this.bitmapDrawable = drawable;
        // Adds 10 px to the intrinsic size, so an 80x60 drawable gives a 90x70 image. A drawable
        // with no intrinsic size reports -1, which gives 9.
        this.imageWidth = (float) (this.bitmapDrawable.getIntrinsicWidth() + 10);
        this.imageHeight = (float) (this.bitmapDrawable.getIntrinsicHeight() + 10);
        // Lays out at once rather than waiting for onMeasure, which skips layout after the first
        // time.
        layoutViews(50, 50);
    }
}
