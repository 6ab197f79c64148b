package com.uikit.view.helper;

import android.content.Context;
import android.widget.ImageView;

import common.ui.PathStringBuilder;

/**
 * The same helpers under the names the editor screen uses.
 */
public class UiHelper extends PathStringBuilder {

    public static void tint(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }

    public static StringBuilder builder(String text) {
        return newBuilder(text);
    }
}
