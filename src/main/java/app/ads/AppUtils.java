/*
 * Static helpers shared across screens. They cover a single progress dialog held in a static field
 * and a cache in the "USER_PREF" preferences of two server responses, the more-apps list and the
 * sticker list, each paired with a "yyyy/MM/dd" stamp of the day it was saved. They also provide
 * folder helpers for sticker and download files, and a reset that empties the temporary working
 * folders and clears the editing state kept on MyApplication. A stamp read back is passed to
 * isDateExpired to decide whether its paired response is stale. The alias methods route to the
 * same keys as the long-named ones.
 */
package app.ads;

import static android.content.Context.MODE_PRIVATE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ValvoTix.MyApplication;

import app.core.model.PreviewPlayer;
import app.sticker.StickerViewIndex;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import picshow.moviemaker.photoslideshowmaker.R;

public class AppUtils {
    /**
     * Age in whole days at which a saved stamp counts as expired; with 1, a response stays fresh
     * only on the calendar day it was saved (see isDateExpired).
     */
    public static int dayThreshold = 1;
    /**
     * Holds only the dialog from the latest showProgress call; each call replaces this reference,
     * so dismissProgress reaches only the most recent one.
     */
    public static AlertDialog progressDialog;
    public static ArrayList<StickerViewIndex> stickers = new ArrayList<>();


    public static void showProgress(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_progress, null);
        alertDialogBuilder.setView(view);
        progressDialog = alertDialogBuilder.create();
        // Touches outside do not close it, and the transparent window background leaves only the
        // inflated layout visible.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
    }

    public static void dismissProgress() {
        try {
            // progressDialog is null until showProgress has run; any exception from dismiss is
            // printed and swallowed, so this can be called whether or not a dialog is up.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new Typeface from the bundled asset on every call; the path is relative to the
     * assets folder.
     */
    public static Typeface loadFont(Context context) {
        Typeface tf = null;
        String fontPath = "font/ROBOTO-REGULAR_0.TTF";
        tf = Typeface.createFromAsset(context.getAssets(), fontPath);
        return tf;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as available; the result does not say whether that network
        // actually reaches the internet.
        android.net.NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static void saveMoreAppRes(Activity activity, String value) {
        SharedPreferences.Editor prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE).edit();
        prefs.putString("moreAppRes", value);
        prefs.apply();
    }

    public static String getMoreAppRes(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE);
        return prefs.getString("moreAppRes", "");
    }

    public static void saveMoreAppDate(Activity activity) {
        SharedPreferences.Editor prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE).edit();
        // The stamp pattern must match the parser in isDateExpired; with a different pattern every
        // stored stamp would fail to parse and so always count as expired.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        prefs.putString("moreApp", df.format(new Date()));
        prefs.apply();
    }

    /**
     * Empty input (nothing saved yet) and unparseable input both count as expired, which forces a
     * refresh. mDate must not be null; the getters here return "" rather than null when nothing is
     * stored.
     */
    public static boolean isDateExpired(String mDate) {
        if (mDate.equalsIgnoreCase(""))
            return true;

        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("yyyy/MM/dd");

        try {
            Date date = df.parse(mDate);
            long diff = new Date().getTime() - date.getTime();
            // The parsed stamp is local midnight of its day and DAYS.convert truncates. A stamp
            // saved today gives 0 days at any hour (fresh), while one saved yesterday gives a
            // difference of normally 24 hours or more, so 1 day, which meets the threshold of 1.
            long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            return diffDays >= dayThreshold;
        } catch (ParseException e) {
            e.printStackTrace();
            return true;
        }
    }

    public static String getMoreApp(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE);
        return prefs.getString("moreApp", "");
    }

    /**
     * The same helpers under the names the splash screen and the sticker store call.
     */
    public static boolean isExpired(String date) { return isDateExpired(date); }
    public static String getMoreApps(Activity activity) { return getMoreAppRes(activity); }
    public static void saveMoreApps(Activity activity, String value) { saveMoreAppRes(activity, value); }
    public static String getMoreAppsTime(Activity activity) { return getMoreApp(activity); }
    public static void saveMoreAppsTime(Activity activity) { saveMoreAppDate(activity); }
    /**
     * The sticker aliases read and write the "StickerResponse" and "StickerDate" keys, the same
     * ones as the long-named methods below.
     */
    public static String getStickers(Activity activity) { return getStickerResponse(activity); }
    public static void saveStickers(Activity activity, String value) { saveStickerResponse(activity, value); }
    public static String getStickerTime(Activity activity) { return getStickerDate(activity); }
    public static void saveStickerTime(Activity activity) { saveStickerDate(activity); }

    /**
     * The more-apps screen needs the server's list, so it is offered only while online.
     */
    public static boolean isMoreAppsEnabled(Activity activity) {
        return isNetworkAvailable(activity);
    }


    public static void saveStickerDate(Activity activity) {
        SharedPreferences.Editor prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE).edit();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        prefs.putString("StickerDate", df.format(new Date()));
        prefs.apply();
    }

    public static String getStickerDate(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE);
        return prefs.getString("StickerDate", "");
    }

    public static void saveStickerResponse(Activity activity, String value) {
        SharedPreferences.Editor prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE).edit();
        prefs.putString("StickerResponse", value);
        prefs.apply();
    }

    public static String getStickerResponse(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("USER_PREF", MODE_PRIVATE);
        return prefs.getString("StickerResponse", "");
    }

    public static String getStickerDirectory(Activity act) {
        // Lives in app-private internal storage; mkdir creates only this one level, and its result
        // is not checked.
        StringBuilder path = new StringBuilder(act.getFilesDir().getAbsolutePath());
        path.append(File.separator);
        path.append("Sticker");
        File folder = new File(path.toString());
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The builder is cleared and refilled from the folder's absolute path so the result ends
        // in a separator, ready for a file name to be appended.
        path.setLength(0);
        path.append(folder.getAbsolutePath());
        path.append(File.separator);
        return path.toString();
    }

    public static String getDownloadDirectory(Activity act) {
        // Unlike getStickerDirectory, this folder sits on the external storage root, named by the
        // download_directory string resource; it uses the same single-level mkdir and trailing
        // separator.
        StringBuilder fpath = new StringBuilder(Environment.getExternalStorageDirectory().toString());
        fpath.append(File.separator);
        fpath.append(act.getResources().getString(R.string.download_directory));
        File folder = new File(fpath.toString());
        if (!folder.exists()) {
            folder.mkdir();
        }
        fpath.setLength(0);
        fpath.append(folder.getAbsolutePath());
        fpath.append(File.separator);
        Log.e("SAdsadjsahdj", " --- " + fpath.toString());
        return fpath.toString();
    }

    /**
     * Empties the three scratch folders under PathHelper.baseDir and the selected theme's folder,
     * then resets the session state on MyApplication. In the scratch folders only direct children
     * are deleted with File.delete, which returns false without throwing on a non-empty subfolder;
     * the theme folder's children go through PathHelper.deleteDirectory instead.
     */
    public static void clearTempFiles() {
        File file = new File(PathHelper.baseDir, ".temp");
        if (file.exists()) {
            File[] tmp_files = file.listFiles();
            if (tmp_files != null) {
                for (int j = 0; j < tmp_files.length; j++) {
                    tmp_files[j].delete();
                }
            }
        }
        file = new File(PathHelper.baseDir, "temp_audio");
        if (file.exists()) {
            File[] tmp_files = file.listFiles();
            if (tmp_files != null) {
                for (int j = 0; j < tmp_files.length; j++) {
                    tmp_files[j].delete();
                }
            }
        }
        // MyApplication.instance.selectedTheme must be non-null, since toString is called on it.
        // One try wraps the whole loop, so an exception on one entry skips every entry after it.
        file = PathHelper.getDirectory(MyApplication.instance.selectedTheme.toString());
        File[] filesArray = file.listFiles();
        if (filesArray != null) {
            int i = 0;
            try {
                while (i < filesArray.length) {
                    PathHelper.deleteDirectory(filesArray[i]);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        file = new File(PathHelper.baseDir, ".temp_vid");
        if (file.exists()) {
            File[] tmp_files = file.listFiles();
            if (tmp_files != null) {
                for (int j = 0; j < tmp_files.length; j++) {
                    tmp_files[j].delete();
                }
            }
        }
        // Afterwards the session has no selected, edited or temp images, no preview player, and
        // the edit, creating and theme-changed flags are all false, before resetSettings runs.
        MyApplication.instance.selectedImages.clear();
        MyApplication.instance.setPreviewPlayer((PreviewPlayer) null);
        MyApplication.instance.isEditMode = false;
        MyApplication.isCreatingVideo = false;
        MyApplication.themeChanged = false;
        MyApplication.instance.getEditedImages().clear();
        MyApplication.tempImages.clear();
        MyApplication.instance.resetSettings();
    }
}
