/*
 * Ad listener that, once an interstitial closes, calls AdHelper.showInterstitial with false and
 * opens StickerStoreActivity for a result.
 */
package app.listener;

import android.content.Intent;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.StickerStoreActivity;

import app.ads.AdHelper;

import com.google.android.gms.ads.AdListener;

public class PreviewStickerStoreAction extends AdListener {

    public final PreviewActivity activity;

    public PreviewStickerStoreAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdHelper.showInterstitial(activity, false);
        Intent intent = new Intent(activity, StickerStoreActivity.class);
        // The store's result returns to the preview activity tagged with request code 444.
        activity.startActivityForResult(intent, 444);
    }
}
