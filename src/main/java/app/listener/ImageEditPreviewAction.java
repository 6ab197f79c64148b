package app.listener;

import android.content.Intent;

import com.ValvoTix.Activity.ImageEditActivity;
import com.ValvoTix.Activity.PreviewActivity;

import app.ads.AdHelper;

import d.f.b.a.a.b_2;

/**
 * Callback that moves from ImageEditActivity to PreviewActivity.
 */
public class ImageEditPreviewAction extends b_2 {

    public final ImageEditActivity imageEditActivity;

    public ImageEditPreviewAction(ImageEditActivity imageEditActivity) {
        this.imageEditActivity = imageEditActivity;
    }

    @Override
    public void a() {
        // The interstitial is requested before the preview starts, with the same activity as host.
        AdHelper.showInterstitial(imageEditActivity, false);
        imageEditActivity.startActivity(new Intent(imageEditActivity, PreviewActivity.class));
    }
}
