/*
 * Shows sticker rows with native ad rows between them, and downloads a tapped sticker's zip after
 * a rewarded video. The constructor builds items with ad placeholders, registers the adapter on
 * the rewarded video and starts the first load. The video callbacks then move the rewarded,
 * showAdWhenLoaded, downloadPending and adLoadFailed flags. Every download runs showDownloadDialog
 * before a StickerDownloadTask, which streams currentItem's zip into the download directory and
 * writes percentages into the dialog. On success the task unzips into the sticker directory and
 * finishes the activity; the downloading field is the stop signal its read loop checks.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.ZipUtils;
import app.model.StickerItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import picshow.moviemaker.photoslideshowmaker.R;

/**
 * Lists downloadable stickers with native ad rows mixed in, and receives the callbacks of
 * rewardedAd that the constructor registers. A download starts either from onRewardedVideoAdClosed
 * once rewarded is set, or from onRewardedVideoAdFailedToLoad while downloadPending is set.
 */
public class StickerDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RewardedVideoAdListener {
    public String TAG = StickerDownloadAdapter.class.getSimpleName();


    public Activity activity;
    /**
     * Position in items, ad rows counted, whose name titles the download dialog and names the
     * unzip folder; the URL, file name and size come from currentItem instead.
     */
    public int selectedIndex;
    public StickerItem currentItem;
    /**
     * Rows in display order, stickers plus placeholders whose type is "ad", so a RecyclerView
     * position indexes this list directly.
     */
    public ArrayList<StickerItem> items = new ArrayList<>();

    public RewardedVideoAd rewardedAd;
    // set when the user earned the reward of the rewarded video
    public boolean rewarded = false;
    // show the rewarded video as soon as it has loaded
    public boolean showAdWhenLoaded = false;
    /**
     * True after the last load attempt failed; a successful load, a closed video and the resets
     * clear it again.
     */
    public boolean adLoadFailed = false;
    // start the download without an ad if the ad fails to load
    public boolean downloadPending = false;
    /**
     * Starts true; the read loop in doInBackground stops once it is false, and onPostExecute
     * treats false as a cancel and sets it back to true for the next download.
     */
    public boolean downloading = true;
    public Dialog downloadDialog;
    public TextView progressText;

    public StickerDownloadAdapter(Activity activity, List<StickerItem> list) {
        // With more than four stickers an ad row goes before sticker 4, 8, 12 and so on: nine
        // stickers give s0..s3, ad, s4..s7, ad, s8, eleven rows. Four or fewer, even none, get one
        // ad row at the end.
        if (list.size() > 4) {
            // insert an ad placeholder before every fourth sticker
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < list.size(); i = i + 1) {
                if (i != 0 && i % 4 == 0) {
                    StickerItem stickerItem = new StickerItem();
                    stickerItem.type = "ad";
                    arrayList.add(stickerItem);
                }
                arrayList.add(list.get(i));
            }
            this.items.clear();
            this.items.addAll(arrayList);
        } else {
            this.items.clear();
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(list);
            StickerItem stickerItem2 = new StickerItem();
            stickerItem2.type = "ad";
            arrayList2.add(stickerItem2);
            this.items.clear();
            this.items.addAll(arrayList2);
        }
        this.activity = activity;
        // The adapter becomes the listener before the first load starts, so every callback of that
        // load reaches it.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();
    }

    @Override
    public void A() {
        // Clears all four ad flags, so a later load or close neither shows the video nor starts a
        // download by itself.
        this.rewarded = false;
        this.showAdWhenLoaded = false;
        this.downloadPending = false;
        this.adLoadFailed = false;
    }

    public final void loadRewardedAd() {
        AdRequest request = new AdRequest.Builder().build();
        rewardedAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // A new request goes out at once so a later attempt can still get a video; a pending
        // download does not wait for it but starts straight away below.
        loadRewardedAd();
        this.rewarded = false;
        this.showAdWhenLoaded = false;
        this.adLoadFailed = true;
        // Clearing downloadPending before starting means a second failure of the retried load
        // cannot start another task for the same request.
        if (this.downloadPending) {
            this.downloadPending = false;
            try {
                showDownloadDialog();
                // The zip is saved as the item's name inside the download directory, and the
                // item's size becomes the task's fileLength.
                new StickerDownloadTask(this.currentItem.zipUrl, AppUtils.getDownloadDirectory(this.activity) + this.currentItem.name, this.progressText, this.currentItem.size, this.downloadDialog).execute(new String[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void E() {
        this.rewarded = false;
        this.showAdWhenLoaded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The next video starts loading as this one is used up; the flags are cleared so that load
        // neither shows a video nor starts a download on its own.
        loadRewardedAd();
        this.showAdWhenLoaded = false;
        this.downloadPending = false;
        this.adLoadFailed = false;
        // Only a closed video whose reward was earned starts the download; one closed early leaves
        // nothing to do.
        if (this.rewarded) {
            try {
                AppUtils.dismissProgress();
                showDownloadDialog();
                // Same order as in onRewardedVideoAdFailedToLoad: dialog first, then the task that
                // uses its views.
                new StickerDownloadTask(this.currentItem.zipUrl, AppUtils.getDownloadDirectory(this.activity) + this.currentItem.name, this.progressText, this.currentItem.size, this.downloadDialog).execute(new String[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // Clearing rewarded here means a reward from an earlier video cannot start a download when
        // a later one is closed without a reward.
        this.rewarded = false;
        this.downloadPending = false;
        this.adLoadFailed = false;
        // The video is shown only if showAdWhenLoaded was set before the load finished; otherwise
        // it stays loaded for later.
        if (this.showAdWhenLoaded) {
            this.showAdWhenLoaded = false;
            AppUtils.dismissProgress();
            this.rewardedAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The download itself waits for onRewardedVideoAdClosed, which checks this flag.
        this.rewarded = true;
        this.showAdWhenLoaded = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        RecyclerView.ViewHolder holder = null;

        // Type 0 from getItemViewType means an ad row and any other type a sticker row; the tag
        // set below lets code holding the view get its holder back.
        if (i == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_recycler, viewGroup, false);
            holder = new NativeAdViewHolder(view);
        } else if (i == -1) {
            return null;
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.download_sticker, viewGroup, false);
            holder = new StickerViewHolder(view);
        }
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Ad rows cycle through up to four loaded native ads by position: with more than four
        // stickers they sit at 4, 9, 14 and 19, giving ads 0, 1, 2 and 3, and 24 wraps back to 0.
        // If that ad is not loaded, or none are, the row shows the text view instead.
        if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            if (AdHelper.nativeAds.size() > 0) {
                int adIndex = i % 4;
                if (adIndex < AdHelper.nativeAds.size()) {
                    nativeAdViewHolder.mainLayout.setVisibility(View.VISIBLE);
                    nativeAdViewHolder.textView.setVisibility(View.GONE);
                    AdHelper.populateNativeAdView(AdHelper.nativeAds.get(adIndex), nativeAdViewHolder.adView);
                    return;
                }
            }
            nativeAdViewHolder.mainLayout.setVisibility(View.GONE);
            nativeAdViewHolder.textView.setVisibility(View.VISIBLE);
            return;
        }
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        // The download reads currentItem, which only a tap sets; binding leaves it alone.
        StickerItem item = this.items.get(i);
        com.bumptech.glide.Glide.with(this.activity).load(item.thumbUrl).into(stickerViewHolder.thumbnail);
        stickerViewHolder.nameText.setText(item.name);
        // The listener gets the adapter position, an index into items with ad rows counted.
        stickerViewHolder.itemView.setOnClickListener(new PremiumStickerClickListener(this, i));
    }

    @Override
    public int getItemViewType(int i) {
        // The match ignores case, so "AD" is an ad row too; every other type yields 1.
        return this.items.get(i).type.equalsIgnoreCase("ad") ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void i() {
        // Clears the same four flags as A.
        this.rewarded = false;
        this.showAdWhenLoaded = false;
        this.downloadPending = false;
        this.adLoadFailed = false;
    }

    @Override
    public void j() {
    }

    /**
     * Builds a new dialog on each call and stores it and its progress text view in fields that
     * StickerDownloadTask copies when it is constructed, so this has to run first; the task's
     * onPreExecute then shows it.
     */
    public void showDownloadDialog() {
        this.downloadDialog = new Dialog(this.activity);
        // The no-title feature has to be requested before setContentView.
        this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.downloadDialog.setContentView(R.layout.download_dialog_sticker);
        // A transparent window background, so only the layout's own background shows.
        this.downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with setCancelable(false) below, neither an outside touch nor back closes the
        // dialog, so it stays up until code dismisses it.
        this.downloadDialog.setCanceledOnTouchOutside(false);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.downloadDialog.findViewById(R.id.iv_Loading);
        lottieAnimationView.setAnimation("loading.json");
        lottieAnimationView.playAnimation();
        this.downloadDialog.setCancelable(false);
        ((TextView) this.downloadDialog.findViewById(R.id.txtTitle)).setText("Download Sticker");
        ((TextView) this.downloadDialog.findViewById(R.id.tv_effect_name)).setText(this.items.get(this.selectedIndex).name);
        this.progressText = (TextView) this.downloadDialog.findViewById(R.id.download_progress);
        AdHelper.loadNativeAd(this.activity, (LinearLayout) this.downloadDialog.findViewById(R.id.nativeAdll), true);
        this.downloadDialog.findViewById(R.id.bt_cancel).setOnClickListener(new CancelDownloadListener(this));
    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;
        public RelativeLayout mainLayout;
        public TextView textView;

        public NativeAdViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.ad_nativeTxt);
            this.mainLayout = (RelativeLayout) view.findViewById(R.id.relMain);
            this.adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
            ((MediaView) this.adView.findViewById(R.id.ad_media)).setOnHierarchyChangeListener(new AdjustBoundsListener(this, StickerDownloadAdapter.this));
            // The media view already has an AdjustBoundsListener, so images it adds keep their
            // aspect ratio; registering each asset view lets the ad SDK tie that view to its part
            // of the ad.
            this.adView.setMediaView((MediaView) this.adView.findViewById(R.id.ad_media));
            this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
            this.adView.setBodyView(this.adView.findViewById(R.id.ad_body));
            this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
            this.adView.setIconView(this.adView.findViewById(R.id.ad_app_icon));
            this.adView.setPriceView(this.adView.findViewById(R.id.ad_price));
            this.adView.setStarRatingView(this.adView.findViewById(R.id.ad_stars));
            this.adView.setStoreView(this.adView.findViewById(R.id.ad_store));
            this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
        }
    }


    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView nameText;

        public StickerViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.effectItem);
            this.nameText = (TextView) view.findViewById(R.id.stickerName);
        }
    }


    /**
     * Inner task: it reads the adapter's downloading, items, selectedIndex, activity and TAG live,
     * while the dialog and progress view are fixed when it is built.
     */
    @SuppressLint("StaticFieldLeak")
    class StickerDownloadTask extends AsyncTask {
        public Dialog dialog;

        public String url;
        public String outputPath;

        public TextView progressText;
        /**
         * Expected size in bytes from the item, used as the percentage's denominator; the server's
         * content length plays no part.
         */
        public int fileLength;

        public StickerDownloadTask(String url, String outputPath, TextView progressText, int fileLength, Dialog dialog) {
            this.outputPath = outputPath;
            this.url = url;
            this.progressText = progressText;
            this.fileLength = fileLength;
            this.dialog = dialog;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.dialog.show();
        }

        @Override
        public Object doInBackground(Object[] objProgress) {
            BufferedInputStream bufferedInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(StickerDownloadTask.this.url);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                urlConnection.getContentLength();
                // The body is read through an 8192-byte buffer, 1024 bytes per read.
                bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
                fileOutputStream = new FileOutputStream(StickerDownloadTask.this.outputPath);

                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = bufferedInputStream.read(data);
                    // stop at the end of the stream or when the download was cancelled
                    if (count == -1 || !downloading) {
                        // A cancel also ends here, leaving the partial file on disk; onPostExecute
                        // deletes it because downloading is then false.
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        return null;
                    }
                    total += (long) count;
                    // Computed in long so 100 * total cannot overflow: 1024 of 2000 bytes gives
                    // 51.
                    publishProgress(new String[]{"" + ((int) ((100 * total) / ((long) this.fileLength)))});
                    fileOutputStream.write(data, 0, count);
                }

            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // A failed download leaves no file, so onPostExecute does not take it for a whole
                // one.
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (bufferedInputStream != null) bufferedInputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                new File(StickerDownloadTask.this.outputPath).delete();
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] objProgress) {
            String[] progress = (String[]) objProgress;
            try {
                // Values above 100 are shown as 100%: 1500 bytes against a fileLength of 1000
                // gives 150, displayed as 100%.
                if (Integer.parseInt(progress[0]) > 100) {
                    this.progressText.setText("Downloading Pack...(" + "100%)");
                } else {
                    this.progressText.setText("Downloading Pack...(" + Integer.parseInt(progress[0]) + "%)");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Downloading Progress", "===>>>>" + Integer.parseInt(progress[0]));
        }

        @Override
        public void onPostExecute(Object objstr) {
            // Success needs a file on disk and downloading still true; a failed download deleted
            // its file and a cancelled one left downloading false, so both take the else branch.
            if (new File(this.outputPath).exists() && downloading) {
                try {

                    // The unzip folder is named after items[selectedIndex] and ends in a
                    // separator; the zip is deleted once extracted.
                    String stickerDir = ((AppUtils.getStickerDirectory(activity)) + items.get(selectedIndex).name) + File.separator;
                    Log.e(TAG, "unzip : " + outputPath + " :: " + stickerDir);
                    ZipUtils.unzipFile(this.outputPath, stickerDir);
                    boolean del = new File(this.outputPath).delete();
                    Log.e(TAG, "DELETED ==> " + " " + del);
                    // The dialog is dismissed before finish so its window does not outlive the
                    // activity.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("result", items.get(selectedIndex).name);
                    // The caller receives the sticker name under "result".
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } catch (Error e) {
                    Log.e("IOEXCEPTION: ", e.toString());
                }
            } else {
                // the download was cancelled or failed: reset and drop any partial file
                downloading = true;
                this.progressText.setText("Downloading Pack...(0%)");
                this.progressText.setText("0 %");
                new File(this.outputPath).delete();
                this.dialog.dismiss();
            }
        }
    }
}
