package app.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Tints the option icons of the editor and launcher screens.
 */
public class IconTint {

    /**
     * Tints the icon with the colour resource: black marks an unselected option, transparent shows
     * the icon's own colours. It sets no background, so hiding the options tints it black again.
     */
    public static void tint(Context context, int colorRes, ImageView view) {
        view.setColorFilter(context.getResources().getColor(colorRes));
    }
}
