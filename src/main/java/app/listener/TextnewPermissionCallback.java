package app.listener;

import com.ValvoTix.Activity.TextnewActivity;

import app.ads.AdHelper;
import d.f.b.a.a.b_2;

/**
 * When a() fires, this closes the text activity from the callback rather than from the caller.
 */
public class TextnewPermissionCallback extends b_2 {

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
    public void a() {
        AdHelper.showInterstitial(activity, false);
        activity.captureAndFinish();
    }
}
