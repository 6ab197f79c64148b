package app.listener;

import android.app.Activity;
import android.content.Intent;

import com.ValvoTix.Activity.GalleryActivity;

import app.ads.AdHelper;
import com.google.android.gms.ads.AdListener;

/**
 * GalleryButtonListener registers this only after an interstitial was shown. onAdClosed then opens
 * the gallery, not the click.
 */
public class GalleryOpenCallback extends AdListener {
    /**
     * The parent gallery button listener
     */
    public final GalleryButtonListener parent;

    /**
     * Create a new Gallery callback for the parent view
     * @param parent The parent gallery button listener
     */
    public GalleryOpenCallback(GalleryButtonListener parent) {
        this.parent = parent;
    }

    /**
     * Open the gallery activity when the callback fires
     */
    @Override
    public void onAdClosed() {
        AdHelper.showInterstitial(parent.activity, false);
        Activity activity = parent.activity;
        // The gallery is started from the launcher activity held by the parent listener.
        activity.startActivity(new Intent(activity, GalleryActivity.class));
    }
}
