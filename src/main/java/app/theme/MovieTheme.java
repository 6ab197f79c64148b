package app.theme;

import picshow.moviemaker.photoslideshowmaker.R;

/**
 * The slideshow themes, in the order the theme list shows them. Each has a shown name, a
 * thumbnail and its music; the constant's name is the theme's id and the name of its frame folder.
 */
public enum MovieTheme {
    THEME_1("Theme 1", R.drawable.theme_1_thumb, R.raw.theme_1),
    THEME_2("Theme 2", R.drawable.theme_2_thumb, R.raw.theme_2);

    public String themeName;
    public int thumbResId;
    public int rawResId;

    MovieTheme(String themeName, int thumbResId, int rawResId) {
        this.themeName = themeName;
        this.thumbResId = thumbResId;
        this.rawResId = rawResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getRawResId() {
        return rawResId;
    }
}
