package app.ads;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Shared static helpers: the "PicShow" preferences, the sticker store's loader dialog and the one
 * Volley request queue.
 */
public class SharedHelpers {
    private static final String PREFS = "PicShow";
    /**
     * The loader dialog of the sticker store.
     */
    public static Dialog loaderDialog;
    private static RequestQueue queue;

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Stores a boolean in the "PicShow" preferences, which the launcher and the video screen read.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The stored string, or null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * One request queue for the whole app, made on first use.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
