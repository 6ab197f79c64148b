package app.listener;

import android.content.Intent;
import android.view.View;

import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.Activity.SettingActivity;

import app.ads.AdHelper;

public class OpenSettingsListener implements View.OnClickListener {

    /**
     * The activity view
     */
    public final LauncherActivity2 activity;

    /**
     * Create a new click listener for the settings view opener
     * @param activity The activity view
     */
    public OpenSettingsListener(LauncherActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Open the application settings view
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // The bounce plays on the settingButton field, not on the clicked view v, even if another
        // view is wired to this listener.
        AdHelper.animateBounce(activity.settingButton);
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
