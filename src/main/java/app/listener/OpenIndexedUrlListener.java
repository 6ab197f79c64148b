package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;

/**
 * The URL is looked up in appUrls on each click, so later changes to the array are seen.
 */
public class OpenIndexedUrlListener implements View.OnClickListener {

    /**
     * The parent launcher activity
     */
    public final LauncherActivity2 activity;
    /**
     * The index of the app url item
     */
    public final int index;

    /**
     * Create a new app listener for the URL
     * @param activity The parent launcher activity
     * @param index The index of the app url item
     */
    public OpenIndexedUrlListener(LauncherActivity2 activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Open the URL at the selected app URl and index in the launcher activity view
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // An out-of-range index, or no app for the URL, throws. Nothing here catches either.
        String url = activity.appUrls[index];
        Intent browserCommand = new Intent(Intent.ACTION_VIEW);
        browserCommand.setData(Uri.parse(url));
        activity.startActivity(browserCommand);
    }
}
