package data.prefs;

import android.content.Context;

/**
 * Writes to the "PicShow" preferences, which the launcher and the video screen read.
 */
public class SharedPrefs {
    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences("PicShow", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
