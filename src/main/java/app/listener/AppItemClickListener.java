package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ValvoTix.Activity.MoreAppActivity;

public class AppItemClickListener implements View.OnClickListener {

    /**
     * The parent app adapter
     */
    public final MoreAppActivity.AppAdapter adapter;
    /**
     * The index of the app item to pick from
     */
    public final int index;

    /**
     * Create a new item listener for the app adapter in a given index
     * @param adapter The parent app adapter
     * @param index The index of the app item
     */
    public AppItemClickListener(MoreAppActivity.AppAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    /**
     * Open the app item URL for the item at the selected index
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        try {
            Intent browser = new Intent("android.intent.action.VIEW");
            // The item is looked up when clicked. If the list has shrunk since binding, get
            // throws, and the catch only prints it.
            browser.setData(Uri.parse(adapter.apps.get(index).url));
            adapter.activity.startActivity(browser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
