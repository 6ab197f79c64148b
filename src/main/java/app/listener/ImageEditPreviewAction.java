/*
 * When the interstitial ad shown from the image editor is closed, this listener calls the ad
 * helper's interstitial method with false and then opens the preview screen from the editor.
 */
package app.listener;

import android.content.Intent;

import com.ValvoTix.Activity.ImageEditActivity;
import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import com.google.android.gms.ads.AdListener;

public class ImageEditPreviewAction extends AdListener {

    public final ImageEditActivity imageEditActivity;

    public ImageEditPreviewAction(ImageEditActivity imageEditActivity) {
        this.imageEditActivity = imageEditActivity;
    }

    @Override
    public void onAdClosed() {
        AdHelper.showInterstitial(imageEditActivity, false);
        // The preview is started inside onAdClosed, so it opens only after the user has dismissed
        // the ad.
        imageEditActivity.startActivity(new Intent(imageEditActivity, PreviewActivity.class));
    }
}
