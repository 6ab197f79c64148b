package common.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * The same helpers under the name the launcher, rating and orientation listeners use.
 */
public class PathStringBuilder extends common.ui.PathStringBuilder {

    /**
     * Tints the option's icon; it sets no background, so hiding the options tints it black again.
     */
    public static void setBackgroundColor(Context context, int colorRes, ImageView view) {
        tintIcon(context, colorRes, view);
    }
}
