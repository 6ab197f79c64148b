/*
 * Static helpers that load and show Google Mobile Ads banners, interstitials and native ads, plus
 * network-check, bounce-animation and progress-dialog utilities. Loaded ads live in static state.
 * The interstitial sits in MyApplication.interstitialAd and is built on first use. The most recent
 * native ad sits in nativeAd, so a later loadNativeAd call can show it again without a new
 * request. loadNativeAd inflates one of two layouts and passes the view to populateNativeAdView,
 * which binds each asset view and then attaches the ad. The methods that build or change views
 * have to be called on the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ValvoTix.MyApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;


import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import picshow.moviemaker.photoslideshowmaker.R;

public class AdHelper {

	/**
	 * Log tag that LoggingAdListener passes to Log.e for every callback it reports.
	 */
	public static String TAG = "h";

	/**
	 * Last native ad delivered to loadNativeAd's loader callback; it is null until the first load
	 * succeeds. While it is non-null and a container is given, loadNativeAd renders this same ad
	 * instead of requesting another.
	 */
	public static UnifiedNativeAd nativeAd;
	/**
	 * One overshoot interpolator is shared by every animateBounce call, so a bounce does not
	 * allocate a new one each time.
	 */
	public static Interpolator overshootInterpolator = new OvershootInterpolator();
    public static List<UnifiedNativeAd> nativeAds = new ArrayList<>();

	/**
	 * Binds a loaded native ad to a view inflated from native_ad1 or native_banner_ad. The layout
	 * must contain every ad_* id looked up below with matching types (MediaView, TextView, Button,
	 * ImageView, RatingBar), or a lookup returns null or a cast fails. Optional assets that are
	 * null hide their view, while the headline is always written.
	 */
	public static void populateNativeAdView(UnifiedNativeAd nativeAds, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Every ImageView the media view adds as a child gets adjustViewBounds turned on, so media
        // images keep their aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ImageAdjustListener());
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAds.getHeadline());

        // Missing text fields go INVISIBLE and keep their space. Only a missing icon uses GONE and
        // collapses.
        if (nativeAds.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAds.getBody());
        }

        if (nativeAds.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAds.getCallToAction());
        }

        if (nativeAds.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAds.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAds.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAds.getPrice());
        }

        if (nativeAds.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAds.getStore());
        }

        if (nativeAds.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAds.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAds.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAds.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // The ad is attached only after every asset view is registered and filled, so it is handed
        // a fully bound view.
        adView.setNativeAd(nativeAds);

        VideoController videoController = nativeAds.getVideoController();

        // The controller is touched only when hasVideoContent() returns true.
        if (videoController.hasVideoContent()) {
            if (videoController.b()) {
                videoController.c();
            }
            videoController.setVideoLifecycleCallbacks(new NoOpAdCallback());
        }
    }

    /**
     * Replaces the contents of the activity's llAdBanner container with a new standard-size banner
     * and requests an ad for it. The layout must hold both llAdBanner and txtNoSpace. The text
     * stays visible until a banner actually loads, so a failed load leaves it on screen.
     */
    public static void loadBanner(final Activity activity) {
        final LinearLayout llAdmob = activity.findViewById(R.id.llAdBanner);
        final TextView textView = activity.findViewById(R.id.txtNoSpace);
        // Clearing first keeps repeated calls from stacking one banner per call in the container.
        llAdmob.removeAllViews();
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        adView.loadAd(requestBuilder.build());
        llAdmob.addView(adView);

        // txtNoSpace is set to GONE by HideTextAdListener when its onAdLoaded runs.
        adView.setAdListener(new HideTextAdListener(textView));
    }

    /**
     * Lazily creates the interstitial shared through MyApplication. Returns true only when
     * showProgressDialog is true and isLoaded() is true. Every other path returns false and sends a
     * new request whenever isLoaded() is false.
     */
    public static boolean showInterstitial(Context context, boolean showProgressDialog) {
        Log.e("adssahdsajd"," dsas --- " + context + " ffff " + "" + showProgressDialog);
        // The interstitial is built once and kept in MyApplication, so every caller shares one
        // instance and its loaded state; the ad unit id is set only at creation.
        if (MyApplication.interstitialAd == null) {
            MyApplication.interstitialAd = new InterstitialAd(context);
            MyApplication.interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        }
        if (showProgressDialog) {
            if (MyApplication.interstitialAd.isLoaded()) {
                // With an Activity, the ad is shown after a short non-cancellable dialog; any
                // other Context shows it at once.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    // A dialog the user cannot cancel stays up for 800 ms. Dismissal and the show()
                    // call then run on the UI thread.
                    ProgressDialogFragment progressDialog = new ProgressDialogFragment();
                    progressDialog.setCancelable(false);
                    progressDialog.show(activity.getFragmentManager(), "");
                    // new Handler() takes the calling thread's Looper, so the caller's thread must
                    // have one.
                    new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        MyApplication.interstitialAd.show();
                    }), 800);
                } else {
                    MyApplication.interstitialAd.show();
                }
                // true is returned right away, before the delayed show() has run.
                return true;
            } else {
                // When the ad is not loaded yet, a request starts and false is returned further
                // down. This call shows nothing even if the load finishes quickly; a later call
                // with showProgressDialog true will show it.
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                AdRequest adRequest = requestBuilder.build();
                MyApplication.interstitialAd.loadAd(adRequest);
            }
        } else if (!MyApplication.interstitialAd.isLoaded()) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest adRequest = requestBuilder.build();
            MyApplication.interstitialAd.loadAd(adRequest);
            return false;
        }
        // Reached when showProgressDialog is true but nothing was loaded, or when
        // showProgressDialog is false and an ad is already loaded; in the latter case the ad stays
        // loaded for the next showing call.
        return false;
    }

    /**
     * Fills llad with a native ad, using the full native_ad1 layout when isFullad is true and the
     * compact native_banner_ad layout otherwise. A cached nativeAd is shown at once. Without one,
     * an AdLoader request runs, and its callback caches the result and renders it; that load is
     * asynchronous, so the container is filled after this method returns.
     */
    public static void loadNativeAd(final Activity activity, final LinearLayout llad, final boolean isFullad) {
        try {
            // A null llad sends control to the loader branch even when an ad is cached, so the
            // call only refreshes nativeAd without rendering anything.
            if (nativeAd != null && llad != null) {
                try {
                    UnifiedNativeAdView myNativeAdView;

                    if (isFullad) {
                        myNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                        boolean isHardwareAccelerated = myNativeAdView.isHardwareAccelerated();
                        // populateNativeAdView runs before removeAllViews, so if binding throws,
                        // the catch below leaves the container's previous content in place.
                        populateNativeAdView(nativeAd, myNativeAdView);
                        llad.removeAllViews();
                        llad.addView(myNativeAdView);
                    }
                    else {
                        myNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                        boolean isHardwareAccelerated = myNativeAdView.isHardwareAccelerated();
                        populateNativeAdView(nativeAd, myNativeAdView);
                        llad.removeAllViews();
                        llad.addView(myNativeAdView);
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else {
                // The loader is built on each call that cannot use a cached ad, with
                // LoggingAdListener for lifecycle logging and default native options.
                AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");

                UnifiedNativeAd.OnUnifiedNativeAdLoadedListener unifiedNativeAdLoadedListener = unifiedNativeAd -> {
                    Log.e("onUnifiedNativeAdLoaded", " native ad loaded " + unifiedNativeAd);
                    // The ad is stored before rendering, replacing whatever was cached, so the
                    // next call with a container reuses it.
                    nativeAd = unifiedNativeAd;
                    if (llad != null) {
                        // Only this freshly loaded path makes the container visible; the cached
                        // path leaves its visibility as it is.
                        llad.setVisibility(View.VISIBLE);
                        try {
                            UnifiedNativeAdView myNativeAdView;
                            if (isFullad)
                            {
                                myNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad1, null);
                                boolean isHardwareAccelerated = myNativeAdView.isHardwareAccelerated();
                                populateNativeAdView(nativeAd, myNativeAdView);
                                llad.removeAllViews();
                                llad.addView(myNativeAdView);
                            }else
                            {
                                myNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_banner_ad, null);
                                boolean isHardwareAccelerated = myNativeAdView.isHardwareAccelerated();
                                populateNativeAdView(nativeAd, myNativeAdView);
                                llad.removeAllViews();
                                llad.addView(myNativeAdView);
                            }

                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }

                    }
                };
                builder.forUnifiedNativeAd(unifiedNativeAdLoadedListener);
                LoggingAdListener loggingAdListener = new LoggingAdListener();
                builder.withAdListener(loggingAdListener);
                NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
                builder.withNativeAdOptions(nativeAdOptions);

                AdLoader adLoader = builder.build();

                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
                AdRequest adRequest = requestBuilder.build();
                adLoader.loadAd(adRequest);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Cancels the dialog only when it is non-null and currently showing, then always returns null,
     * so a caller can write dialog = dismissDialog(dialog) to drop its reference.
     */
    public static Dialog dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        return null;
    }

    /**
     * Reports whether some network looks usable. It checks the active network first and, when that
     * gives no answer, scans every network the ConnectivityManager knows. A null active network
     * skips straight to the scan, and the result is never null.
     */
    public static Boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        // Connected or still connecting counts as available, so a network in the middle of
        // connecting already returns true here.
        if ((activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting())
                || (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && conMgr.getActiveNetworkInfo().isAvailable())) {
            return true;
        }

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            try {
                URL url = new URL("http://www.google.com");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(3000);
                urlConnection.connect();
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    return true;
                } else {
                    return false;
                }
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

        }

        // Fallback: returns true if any network whose type name is WIFI or MOBILE (case ignored)
        // is both connected and available; no other type name is counted.
        NetworkInfo[] networkInfos = conMgr.getAllNetworkInfo();
        int count = networkInfos.length;

        for (int index = 0; index < count; index++) {
            NetworkInfo networkInfo = networkInfos[index];
            System.out.println("get network type :::" + networkInfo.getTypeName());
            if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI")
                    || networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                    && networkInfo.isConnected()
                    && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Press feedback: the view snaps to 90% size and grows back to full size over 40 ms, and the
     * overshoot interpolator carries it briefly past 100% before it settles. A null view is
     * ignored.
     */
    public static void animateBounce(final View view) {
        if (view == null)
            return;
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);

        view.animate().scaleY(1.0f).scaleX(1.0f)
                .setDuration(40).setInterpolator(overshootInterpolator).start();
    }

    /**
     * Builds a title-less dialog with a transparent background whose iv_gifff1 image spins, and
     * returns it already showing. The back key and outside touches cannot cancel it, so the caller
     * must close it, for example through dismissDialog. The progress1 layout must contain
     * iv_gifff1.
     */
    public static Dialog createProgressDialog(Context context) {

        Dialog pdia = new Dialog(context);
        pdia.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdia.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        pdia.setContentView(R.layout.progress1);
        pdia.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pdia.setCancelable(false);
        // The window's current attributes are copied so that only width and height change to
        // wrap-content when they are applied.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(pdia.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        ImageView ivGifff = pdia.findViewById(R.id.iv_gifff1);
        // Pivoting on the image's own centre, it spins forever, one turn per 500 ms.
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(500);
        anim.setRepeatCount(Animation.INFINITE);
        ivGifff.startAnimation(anim);

        pdia.show();

        // The attributes are applied after show(), so the shown window ends up with the
        // wrap-content size.
        pdia.getWindow().setAttributes(lp);
        return pdia;

    }
}
