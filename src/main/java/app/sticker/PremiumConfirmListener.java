/*
 * Handles the confirm button of the premium sticker dialog, working on state held by the sticker
 * download adapter, which is reached through the premium click listener. After dismissing the
 * dialog, it shows the rewarded ad if one is loaded. Otherwise it marks a download as pending and,
 * depending on whether the ad load had failed, either starts the download right away or shows
 * progress and waits for the ad.
 */
package app.sticker;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;

import app.ads.AppUtils;

public class PremiumConfirmListener implements View.OnClickListener{
    public final PremiumStickerClickListener owner;
    public final Dialog dialog;

    public PremiumConfirmListener(PremiumStickerClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View viw) {
        dialog.dismiss();
        // Show the ad if it is ready; otherwise download now or wait for the ad
        if (owner.owner.rewardedAd.isLoaded()) {
            owner.owner.rewardedAd.show();
            return;
        }
        owner.owner.downloadPending = true;
        // A failed ad load is consumed here by resetting the flag, and the download starts without
        // an ad.
        if (owner.owner.adLoadFailed) {
            owner.owner.adLoadFailed = false;
            try {
                owner.owner.showDownloadDialog();
                // The target path is the download directory plus the item name with every space
                // removed; for example, "Love Pack" becomes "LovePack".
                AsyncTask task = owner.owner.new StickerDownloadTask(
                        owner.owner.currentItem.zipUrl,
                        AppUtils.getDownloadDirectory(owner.owner.activity) + owner.owner.currentItem.name.replaceAll(" ", ""),
                        owner.owner.progressText,
                        owner.owner.currentItem.size,
                        owner.owner.downloadDialog);
                task.execute(new String[0]);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            AppUtils.showProgress(owner.owner.activity);
            // Tells the adapter to show the ad once it finishes loading, while downloadPending
            // stays true.
            owner.owner.showAdWhenLoaded = true;
        }
    }
}
