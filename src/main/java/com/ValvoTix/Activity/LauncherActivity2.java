/*
 * Runs the app's home screen. On create it starts the ad helpers and the permission check, then
 * chooses between the main layout and one of three update screens. That choice comes from the
 * installed version code and the update data kept in UpdatePrefs. It also clears the staged image
 * folder and wires each button to a listener class. Back press opens an exit dialog that promotes
 * one app taken from the parallel arrays below. The static helpers let those listener classes call
 * back into a given instance.
 */
package com.ValvoTix.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;
import com.airbnb.lottie.LottieAnimationView;

import app.listener.DismissDialogListener;
import app.listener.DismissOnlyListener;
import app.listener.DismissWithFlagListener;
import app.listener.ExitAppListener;
import app.listener.GalleryButtonListener;
import app.listener.LauncherActionListener;
import app.listener.LauncherButtonListener;
import app.listener.OpenIndexedUrlListener;
import app.listener.OpenLinkListener;
import app.listener.OpenMarketListener;
import app.listener.OpenSettingsListener;
import app.listener.OpenUrlAtIndexListener;
import app.listener.OpenUrlStringListener;
import app.listener.OpenUrlStringListener2;
import app.listener.RateAppDialogListener;

import app.core.model.PreviewPlayer;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.PathHelper;
import app.ads.PermissionHelper;
import app.ads.UpdatePrefs;
import app.ads.SharedHelpers;

import java.io.File;
import java.util.Objects;
import java.util.Random;

import picshow.moviemaker.photoslideshowmaker.R;

public class LauncherActivity2 extends AppCompatActivity {
    public String updateLink, updateMessage;
    public PermissionHelper adManager;
    public UpdatePrefs prefManager;
    public ImageView settingButton;
    public Context context;
    public int updateType, latestVersionCode;
    public RelativeLayout hardUpdateLayout, newAppUpdateLayout, mainLayout;
    /**
     * banners, icons, appUrls, appTitles and appDescriptions are parallel arrays of six entries,
     * where one index describes one promoted app. The exit dialog draws its index from
     * appUrls.length and uses it on all five arrays, so they must stay the same length and order.
     */
    public Integer[] banners = {R.drawable.ic_invitation_banner, R.drawable.ic_love_bnaner, R.drawable.ic_baby_baner, R.drawable.ic_birthday_video_banner, R.drawable.ic_text_on_photo_banner, R.drawable.ic_social_media_banner};
    public Integer[] icons = {R.drawable.ic_invitation_icon, R.drawable.ic_love_icon, R.drawable.ic_baby_icon, R.drawable.ic_birthday_video_icon, R.drawable.ic_text_on_phot_logo, R.drawable.ic_social_media_icon};
    public String[] appUrls = {"https://play.google.com/store/apps/details?id=com.invitationcardmaker.greetingcard.birthdayinvitation", "https://play.google.com/store/apps/details?id=com.loveeffectvideomakerwithmusic.loveanimation.videomaker", "https://play.google.com/store/apps/details?id=com.babyphotoeditor.photo.frame.babypicseditor", "https://play.google.com/store/apps/details?id=animation.effect.birthdayvideomaker.moviemaker", "https://play.google.com/store/apps/details?id=com.textart.textonphoto.quotecreator.photo.editor", "https://play.google.com/store/apps/details?id=com.socialmediapostmaker.postermaker.story.editor"};
    public String[] appTitles = {"Invitation Card Maker", "Love Photo Effect Video maker", "Baby Photo Editor", "Birthday Video Maker", "Text On Photo", "Social Media Poster Maker"};
    public String[] appDescriptions = {"Free online invitation card template !", "Free animation effect photo video maker", "Baby milestone/Collage/Frame/Story photo editor", "Capture your special birthday moments with Birthday video maker app", "Create a beautiful photo with adding text on photo", "Creative Post Maker For Social Media Marketing."};

    @Override
    public void onBackPressed() {
        // A new dialog is built on every back press. Because it is not cancelable, back and
        // outside taps do nothing, and only the yes, no and rate buttons can close it.
        Dialog dialog = new Dialog(LauncherActivity2.this);
        // requireNonNull throws if the dialog has no window. The transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_exit);
        dialog.setCancelable(false);
        // The dialog takes the full width and the
        // height of its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The exit dialog promotes one randomly chosen app
        int randomNum$ = new Random().nextInt(appUrls.length);
        // Example: if randomNum$ is 2, the third banner, icon, title and description are shown,
        // and both the ad area and the install button get index 2 for their listeners.
        Button install = dialog.findViewById(R.id.install);
        LinearLayout adDialog = dialog.findViewById(R.id.lnr_ads);
        ImageView banner = dialog.findViewById(R.id.img_banner);
        ImageView icon = dialog.findViewById(R.id.img_icon);
        TextView title = dialog.findViewById(R.id.txt_title);
        TextView subTitle = dialog.findViewById(R.id.txt_subtitle);
        banner.setImageResource(banners[randomNum$]);
        icon.setImageResource(icons[randomNum$]);
        title.setText(appTitles[randomNum$]);
        subTitle.setText(appDescriptions[randomNum$]);
        adDialog.setOnClickListener(new OpenUrlAtIndexListener(this,randomNum$));
        install.setOnClickListener(new OpenIndexedUrlListener(this,randomNum$));
        // Once the "RateDialog" flag is true in SharedHelpers, the rate button is removed from the
        // layout. A missing or false flag keeps it visible.
        if (SharedHelpers.getBoolean(getApplicationContext(), "RateDialog")) {
            dialog.findViewById(R.id.bt_rate).setVisibility(LinearLayout.GONE);
        } else {
            dialog.findViewById(R.id.bt_rate).setVisibility(View.VISIBLE);

        }

        (dialog.findViewById(R.id.bt_rate)).setOnClickListener(new RateAppDialogListener(this, dialog));
        (dialog.findViewById(R.id.bt_yes)).setOnClickListener(new ExitAppListener(this, dialog));
        (dialog.findViewById(R.id.bt_no)).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_launcher2);
        context = LauncherActivity2.this;
        // Banner, interstitial and native ads are requested before any layout choice, so they
        // start whatever screen ends up visible.
        AdHelper.loadBanner(this);
        AdHelper.showInterstitial(this,false);
        AdHelper.loadNativeAd(this,null,false);
        adManager = new PermissionHelper(this);
        // The shared ad loader is started here only when no permission is needed; otherwise the
        // permission dialog is shown instead.
        if (adManager.needsPermission()) {
            adManager.showPermissionDialog();
        } else {
            MyApplication.adLoader.loadAd();
        }
        RelativeLayout objImgAddImage = findViewById(R.id.imgAddImage);
        RelativeLayout objImgAddVideo = findViewById(R.id.imgShowVideo);
        ImageView rateUs = findViewById(R.id.iv_rate);
        rateUs.setOnClickListener(new OpenMarketListener(this,rateUs));

        prefManager = new UpdatePrefs(context);
        mainLayout = (RelativeLayout) findViewById(R.id.rl_mainlayout);
        newAppUpdateLayout = (RelativeLayout) findViewById(R.id.rl_newApp_apdate);
        hardUpdateLayout = (RelativeLayout) findViewById(R.id.rl_hard_apdate);

        // versionCode stays 0 if the package lookup fails, so any stored latest version above 0
        // then counts as newer.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The update screens are considered only while the static updateAvailable flag on
        // Splsh_activity is true; otherwise the main layout is shown directly.
        if (com.ValvoTix.Activity.Splsh_activity.updateAvailable) {
            // The stored version code and status are strings parsed with Integer.parseInt, so a
            // non-numeric value throws NumberFormatException. A null value leaves the field at its
            // previous value, 0 on first creation.
            if (prefManager.getVersionCode() != null) {
                latestVersionCode = Integer.parseInt(prefManager.getVersionCode());
            }
            if (prefManager.getStatus() != null) {
                updateType = Integer.parseInt(prefManager.getStatus());
            }
            if (prefManager.getUrl() != null) {
                updateLink = prefManager.getUrl();
            }
            if (prefManager.getMessage() != null) {
                updateMessage = prefManager.getMessage();
            }
            // Example: installed 5, latest 7, status 2 gives the hard update screen. Status 1
            // gives the new-app screen and 3 the optional dialog. Any other status changes no
            // layout visibility here.
            if (versionCode < latestVersionCode) {
                if (updateType == 1) {
                    setNewAppUpdateUI(updateLink,updateMessage);
                } else if (updateType == 2) {
                    setHardUpdateUI(updateLink,updateMessage);
                } else if (updateType == 3) {
                    setOptionalUpdateUI(updateLink,updateMessage);
                }
            } else {
                // Equal versions clear the new-app-update flag. An installed version above the
                // stored one leaves that flag as it is, and both cases show the main layout.
                if (versionCode == latestVersionCode) {
                    prefManager.setNewAppUpdate(false);
                }
                mainLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mainLayout.setVisibility(View.VISIBLE);
        }
        // Every creation empties .SelectedImage under PathHelper.baseDir. Only direct children are
        // deleted, and File.delete does not remove a directory that still has files. listFiles
        // returns null when the path is not a readable directory, which the null check covers.
        File mSrcDirectory = new File(PathHelper.baseDir, ".SelectedImage");
        if (mSrcDirectory.exists()) {
            File[] listOfFiles = mSrcDirectory.listFiles();
            if (listOfFiles != null) {
                for (int i = 0; i < listOfFiles.length; i++) {
                    listOfFiles[i].delete();
                }
            }
        }
        objImgAddImage.setOnClickListener(new GalleryButtonListener(this, objImgAddImage));
        objImgAddVideo.setOnClickListener(new LauncherButtonListener(this, objImgAddVideo));
        settingButton = (ImageView) findViewById(R.id.img_setting);
        settingButton.setOnClickListener(new OpenSettingsListener(this));
        // The gift animation is loaded from the "gift.json" asset and starts playing at once.
        // Tapping it goes to LauncherActionListener.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.img_more_app);
        lottieAnimationView.setAnimation("gift.json");
        lottieAnimationView.playAnimation();
        lottieAnimationView.setOnClickListener(new LauncherActionListener(this));
    }


    /**
     * Shows the new-app update screen and hides the main and hard-update layouts, so only this
     * screen stays visible. Its bottom bar shows the stored message and hands the stored link to
     * OpenUrlStringListener2.
     */
    private void setNewAppUpdateUI(final String link, final String message) {
        newAppUpdateLayout.setVisibility(View.VISIBLE);
        disappear(mainLayout);
        disappear(hardUpdateLayout);
        LinearLayout ll_bottom_new_update = (LinearLayout) findViewById(R.id.ll_bottom_new_update);
        TextView txt_bottom_new_update = (TextView) findViewById(R.id.tv_bottom_new_update);
        txt_bottom_new_update.setText(message);
        ll_bottom_new_update.setOnClickListener(new OpenUrlStringListener2(this, link));
    }


    /**
     * Same pattern as the new-app screen, but for the hard update layout. The bottom bar opens the
     * link through OpenUrlStringListener.
     */
    private void setHardUpdateUI(final String link, final String message) {
        hardUpdateLayout.setVisibility(View.VISIBLE);
        disappear(mainLayout);
        disappear(newAppUpdateLayout);
        LinearLayout ll_bottom_due_update = (LinearLayout) findViewById(R.id.ll_bottom_hard_update);
        TextView txt_bottom_due_update = (TextView) findViewById(R.id.tv_bottom_hard_update);
        txt_bottom_due_update.setText(message);
        ll_bottom_due_update.setOnClickListener(new OpenUrlStringListener(this, link));
    }

    /**
     * Unlike the other two update screens, this keeps the main layout visible. A dialog is added
     * on top only when the new-app-update flag in the preferences is false and a network is
     * available.
     */
    private void setOptionalUpdateUI(String link, String message) {
        disappear(newAppUpdateLayout);
        disappear(hardUpdateLayout);
        if (!prefManager.preferences.getBoolean(prefManager.newAppUpdateKey, false) && AdHelper.isNetworkAvailable(LauncherActivity2.this)) {
            final Dialog updateDialog = new Dialog(LauncherActivity2.this);
            updateDialog.setContentView(R.layout.dialog_optional_upadate);
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            updateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tv_dontshowagain = updateDialog.findViewById(R.id.tv_dontshowagain);
            LinearLayout tv_cancel = updateDialog.findViewById(R.id.tv_cancel);
            LinearLayout tv_rate_update = updateDialog.findViewById(R.id.tv_rate_update);
            TextView tv_update_message = updateDialog.findViewById(R.id.tv_rate_text_optional);
            tv_update_message.setText(message);
            // The dialog is shown before its listeners are set. Taps are handled on the main
            // thread only after this method returns, so every button is wired before it can be
            // pressed.
            updateDialog.show();
            // "Don't show again", update and cancel each get the dialog so their listeners can
            // dismiss it, and the update listener also gets the link.
            tv_dontshowagain.setOnClickListener(new DismissWithFlagListener(this, updateDialog));
            tv_rate_update.setOnClickListener(new OpenLinkListener(this, updateDialog, link));
            tv_cancel.setOnClickListener(new DismissOnlyListener(this, updateDialog));
        }
        hardUpdateLayout.setVisibility(View.GONE);
        newAppUpdateLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void disappear(RelativeLayout layout) {
        layout.setVisibility(View.GONE);
    }


    /**
     * Clears the global ad-showing flag and detaches this screen's callback from the shared ad
     * loader.
     */
    public final void dismissInterstitialAd() {
        MyApplication.adShowing = false;
        MyApplication.adLoader.setCallback((PreviewPlayer) null);
    }

    /**
     * These static wrappers let listener classes that hold only a LauncherActivity2 reference call
     * its instance methods.
     */
    public static void dismissAdFromActivity(LauncherActivity2 launcherActivity) {
        launcherActivity.dismissInterstitialAd();
    }

    public static void openCreationFromActivity(LauncherActivity2 launcherActivity) {
        launcherActivity.startCreationActivity();
    }

    public static void openMoreAppsFromActivity(LauncherActivity2 launcherActivity2) {
        launcherActivity2.openMoreAppsScreen();
    }

    public final void startCreationActivity() {
        startActivity(new Intent(this, CreationActivity.class));
    }

    /**
     * With a network and a non-empty moreApps list, this opens MoreAppActivity. Offline, or with
     * an empty list, it sends a VIEW intent for the developer page on the Play Store.
     */
    public final void openMoreAppsScreen() {
        startActivity(AppUtils.isNetworkAvailable(this) ? MyApplication.moreApps.size() > 0 ? new Intent(this, MoreAppActivity.class) : new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample.Developer")) : new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample.Developer")));
    }
}
