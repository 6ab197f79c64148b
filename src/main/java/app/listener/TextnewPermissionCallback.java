package app.listener;

import com.ValvoTix.Activity.TextnewActivity;

import app.ads.AdHelper;
import com.google.android.gms.ads.AdListener;

/**
 * When onAdClosed fires, this closes the text activity from the callback rather than from the caller.
 */
public class TextnewPermissionCallback extends AdListener {

    /**
     * The parent activity view
     */
    public final TextnewActivity activity;

    /**
     * Create a new callback for the parent activity
     * @param activity The parent activity view
     */
    public TextnewPermissionCallback(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * Close the Text activity when the callback fires
     */
    @Override
    public void onAdClosed() {
        AdHelper.showInterstitial(activity, false);
        activity.captureAndFinish();
    }
}
