package common.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small static helpers of the editor screens: tinting an icon and starting a StringBuilder.
 */
public class PathStringBuilder {

    /**
     * Tints the icon with the colour resource: black marks an unselected option, transparent shows
     * the icon's own colours.
     */
    public static void tintIcon(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
