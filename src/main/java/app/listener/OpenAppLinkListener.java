package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.ValvoTix.Activity.MoreAppActivity;

import app.core.model.AppItem;

public class OpenAppLinkListener implements View.OnClickListener {

    /**
     * The parent activity
     */
    public final MoreAppActivity activity;
    /**
     * The app item holding the link
     */
    public final AppItem item;

    /**
     * Create a new app link opener for the parent activity
     * @param activity The parent activity
     * @param item The app item holding the link
     */
    public OpenAppLinkListener(MoreAppActivity activity, AppItem item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Open the app link
     * @param view The clicked view
     */
    @Override
    public void onClick(View view) {
        // The broad catch logs the message when the url cannot be opened, instead of crashing the
        // click.
        try {
            // url is read when clicked, so changes made to the item after construction are used.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
        } catch (Exception e) {
            Log.e("============>>>>>>>>", "111111" + e.getMessage());
            e.printStackTrace();
        }
    }
}
