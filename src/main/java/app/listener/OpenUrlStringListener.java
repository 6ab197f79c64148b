package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

/**
 * The URL is fixed when the listener is built.
 */
public class OpenUrlStringListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * The app url
     */
    public final String url;

    /**
     * Create a new listener for the parent activity, url string input
     * @param activity The launcher activity
     * @param url The app url
     */
    public OpenUrlStringListener(LauncherActivity2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Open an app url view
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // If no app can handle the URL, startActivity throws, and nothing here catches it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
