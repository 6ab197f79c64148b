/*
 * Makes a text view that, after each constructor's super call, replaces its typeface with the
 * bundled regular font asset.
 */
package com.ValvoTix.Utill;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustom extends AppCompatTextView {
    public TextViewCustom(Context context) {
        super(context, null,android.R.attr.textViewStyle);
        // Running after super means this font overrides any typeface taken from XML attributes or
        // the style.
        applyFont();
    }
    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        applyFont();
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public void applyFont() {
        // Style 1 is Typeface.BOLD, and TextView synthesizes bold for a style the typeface lacks;
        // the asset is loaded anew on every call.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "font/ROBOTO-REGULAR_0.TTF"),1);
    }
}
