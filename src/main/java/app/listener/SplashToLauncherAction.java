/*
 * Runnable that moves from the splash screen to the launcher screen with a fade, then finishes the
 * splash activity so Back does not return to it.
 */
package app.listener;

import android.content.Intent;

import com.ValvoTix.Activity.LauncherActivity2;
import com.ValvoTix.Activity.Splsh_activity;

public class SplashToLauncherAction implements Runnable {

    public final Splsh_activity splashActivity;

    public SplashToLauncherAction(Splsh_activity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.startActivity(new Intent(splashActivity, LauncherActivity2.class));
        // overridePendingTransition has to follow startActivity so that the fade applies to this
        // transition.
        splashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        splashActivity.finish();
    }
}
