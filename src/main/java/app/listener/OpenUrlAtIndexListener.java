package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

/**
 * Opens one entry of the launcher's URL list. The index is stored here, and the URL is read only
 * when clicked.
 */
public class OpenUrlAtIndexListener implements View.OnClickListener {

    /**
     * The activity view
     */
    public final LauncherActivity2 activity;
    /**
     * The index of the app url
     */
    public final int index;


    /**
     * Create a new launcher URL opener for the Activity view
     * @param activity The activity view
     * @param index The index of the app url
     */
    public OpenUrlAtIndexListener(LauncherActivity2 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Open the URL in the app url pointed by index
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // An index past the end of appUrls throws here, and nothing catches it.
        String url = activity.appUrls[index];
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
