package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

public class OpenUrlStringListener2 implements View.OnClickListener {

    /**
     * The parent view
     */
    public final LauncherActivity2 activity;
    /**
     * The URl link
     */
    public final String url;

    /**
     * Create a new option listener for the URL text selection
     * @param activity The parent views
     * @param url The url link
     */
    public OpenUrlStringListener2(LauncherActivity2 activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * Open the URL link
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // Like OpenUrlStringListener, the fixed URL opens with ACTION_VIEW, and a missing handler
        // throws uncaught.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
