/*
 * Makes a checked text view that ignores any requested font or style and uses the bundled regular
 * font asset instead.
 */
package com.ValvoTix.Utill;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class CheckedTextViewC extends AppCompatCheckedTextView {
    public CheckedTextViewC(Context context) {
        super(context, null, android.R.attr.checkedTextViewStyle);
    }

    public CheckedTextViewC(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.checkedTextViewStyle);
    }

    public CheckedTextViewC(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // In the layout editor nothing is applied, not even the requested typeface; at runtime tf
        // and style are dropped and the asset is loaded again on every call.
        if (!isInEditMode()) {
            super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/ROBOTO-REGULAR_0.TTF"));

        }
    }
}
