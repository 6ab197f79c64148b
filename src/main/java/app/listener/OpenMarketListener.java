package app.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ValvoTix.Activity.LauncherActivity2;

import app.ads.AdHelper;

public class OpenMarketListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * The view to animate
     */
    public final ImageView view;

    /**
     * Create a new marketplace opener for the parent activity
     * @param activity The parent launcher activity
     * @param view The view to animate
     */
    public OpenMarketListener(LauncherActivity2 activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Open the URL for application in PlayStore
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(view);
        String url = "market://details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The store opens in a new task of its own and is kept out of history.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
