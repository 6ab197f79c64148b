package app.listener;

import android.content.Intent;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.StickerStoreActivity;

import app.ads.AdHelper;

import d.f.b.a.a.b_2;

public class PreviewStickerStoreAction extends b_2 {

    public final PreviewActivity activity;

    public PreviewStickerStoreAction(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        AdHelper.showInterstitial(activity, false);
        Intent intent = new Intent(activity, StickerStoreActivity.class);
        // Request code 444 marks the sticker store result; the interstitial is requested before
        // leaving.
        activity.startActivityForResult(intent, 444);
    }
}
