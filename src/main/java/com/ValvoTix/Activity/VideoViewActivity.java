/*
 * Displays a finished video and offers ways to share it. onCreate reads the path from the
 * "filepath" extra, registers the file with the media scanner, sets up the player and its
 * thumbnail, deletes leftover files in the app's temporary video folder, and may show a rating
 * dialog depending on a shared-preference flag. onClick sends the file as a FileProvider content
 * URI, either to one fixed app package through shareVideo or through a system chooser. The static
 * backPressed flag, taken from the intent, decides both whether playback starts at once and
 * whether back navigation restarts LauncherActivity2 with a cleared task. onPause releases every
 * player, and the inner logger receives each player event.
 */
package com.ValvoTix.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.jzvd.JZUserAction;
import cn.jzvd.JZVideoPlayer;

import cn.jzvd.JZVideoPlayerStandard;

import app.ads.AdHelper;
import app.listener.DismissListener;
import app.listener.RateAppListener;
import app.listener.VideoBackListener;
import com.bumptech.glide.Glide;

import java.io.File;

import picshow.moviemaker.photoslideshowmaker.R;

public class VideoViewActivity extends AppCompatActivity implements View.OnClickListener {

    public String tag = VideoViewActivity.class.getSimpleName();
    public LinearLayout whatsappButton, facebookButton, instagramButton, moreButton, hikeButton;
    public String filePath;
    /**
     * Static reference to the current instance, set in onCreate; the rate dialog and its listeners
     * use it as their context.
     */
    public static Activity activity;
    public static String savedPath;

    /**
     * Read from the "backpressed" extra, defaulting to false; it is static, so the last created
     * instance sets it for all.
     */
    public static boolean backPressed;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        // Assigned first because the rate dialog built later in onCreate depends on it.
        activity = VideoViewActivity.this;

        whatsappButton = (LinearLayout) findViewById(R.id.iv_whatsapp);
        facebookButton = (LinearLayout) findViewById(R.id.iv_facebook);
        instagramButton = (LinearLayout) findViewById(R.id.iv_instagram);
        moreButton = (LinearLayout) findViewById(R.id.iv_more);
        hikeButton = (LinearLayout) findViewById(R.id.iv_hike);

        AdHelper.loadNativeAd(this, (LinearLayout) findViewById(R.id.nativeAdll), true);

        // The "filepath" extra is required: if it is missing, the File constructor receives null
        // and throws NullPointerException.
        filePath = new File(getIntent().getStringExtra("filepath")).getAbsolutePath();

        backPressed = getIntent().getBooleanExtra("backpressed", false);
        // Null MIME types and callback: the scan just adds the file to the media store so gallery
        // apps can see it.
        MediaScannerConnection.scanFile(this, new String[]{new File(filePath).getPath()}, null, null);
        // A VmPolicy built with no detections replaces any existing one, so no VM-level StrictMode
        // checks apply from here on.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        JZVideoPlayerStandard mVideoPlayer = (JZVideoPlayerStandard) findViewById(R.id.video_view_lib);
        // Glide loads a frame from the same local path as the thumbnail shown before playback
        // starts.
        mVideoPlayer.setUp(filePath, 0, "");
        Glide.with(this).load(filePath).into(mVideoPlayer.thumbImageView);
        // JZ_USER_EVENT is a static field on the player class, so this logger receives events from
        // every player, not just this one.
        JZVideoPlayer.JZ_USER_EVENT = new PlaybackEventLogger();


        // The temporary folder is "<external storage>/<app name>/.Temp_videos".
        String file = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(R.string.app_name);
        File tempfile = new File(file, ".Temp_videos");

        // clear leftover temporary videos; listFiles gives null for a folder that cannot be listed
        if (tempfile.exists()) {
            // Only direct children are deleted, and failed deletes are ignored; File.delete also
            // fails on a subfolder that still holds files.
            File[] video = tempfile.listFiles();
            for (int i = 0; video != null && i < video.length; i++) {
                video[i].delete();
            }
        }

        Log.e(tag, "rate dialog ==> ");
        Log.e(tag, "rate dialog ==> " + getSharedPreferences("PicShow", MODE_PRIVATE).getBoolean("RateDialog", false));
        // The dialog appears on every visit while the "RateDialog" flag in "PicShow" preferences
        // is false; nothing in this method sets that flag.
        if (!getSharedPreferences("PicShow", MODE_PRIVATE).getBoolean("RateDialog", false)) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_rate);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            LinearLayout ll_rate_now = (LinearLayout) dialog.findViewById(R.id.ll_rate_now);
            LinearLayout ll_rate_later = (LinearLayout) dialog.findViewById(R.id.ll_rate_later);
            dialog.show();
            ll_rate_now.setOnClickListener(new RateAppListener(activity, dialog));
            ll_rate_later.setOnClickListener(new DismissListener(dialog));

        }

        // Playback starts automatically only when the caller passed backpressed=true; otherwise
        // the user taps play.
        if (backPressed) {
            mVideoPlayer.startVideo();
        }

        whatsappButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        hikeButton.setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new VideoBackListener(this));


    }

    @Override
    public void onClick(View view) {
        // Each app-specific case passes a package name to shareVideo, which restricts the intent
        // to that app.
        AdHelper.animateBounce(view);
        String appPackage;
        File file = new File(filePath);
        switch (view.getId()) {
            case R.id.iv_facebook:
                AdHelper.animateBounce(facebookButton);
                appPackage = "com.facebook.katana";
                PackageManager manager = getPackageManager();
                try {
                    manager.getPackageInfo("com.facebook.orca", PackageManager.GET_ACTIVITIES);

                } catch (PackageManager.NameNotFoundException e) {
                }
                shareVideo(file, appPackage);
                break;
            case R.id.iv_hike:
                AdHelper.animateBounce(hikeButton);
                appPackage = "com.bsb.hike";
                shareVideo(file, appPackage);
                break;
            case R.id.iv_instagram:
                AdHelper.animateBounce(instagramButton);
                appPackage = "com.instagram.android";
                shareVideo(file, appPackage);
                break;
            case R.id.iv_more:
                AdHelper.animateBounce(moreButton);
                int android_version = Build.VERSION.SDK_INT;
                try {
                    // The authority string must match a FileProvider declared in the manifest so
                    // the file can be exposed as a content URI.
                    Uri shareURI = FileProvider.getUriForFile(VideoViewActivity.this, "picshow.moviemaker.photoslideshowmaker.fileprovider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    // Without the read grant, the receiving app could not open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra("android.intent.extra.STREAM", shareURI);
                    String shareBody = "\n #PicShow\n\nDownload Now :  https://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n";
                    intent.putExtra("android.intent.extra.TEXT", shareBody);
                    startActivity(Intent.createChooser(intent, "Share Video using"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_whatsapp:
                AdHelper.animateBounce(whatsappButton);
                appPackage = "com.whatsapp";
                shareVideo(file, appPackage);
                break;


        }
    }

    /**
     * setPackage limits the intent to one app. If that app is not installed, startActivity throws
     * ActivityNotFoundException, which becomes the toast below instead of a crash.
     */
    public void shareVideo(File file, String appPackage) {
        int android_version = Build.VERSION.SDK_INT;
        try {
            Uri shareURI = FileProvider.getUriForFile(VideoViewActivity.this, "picshow.moviemaker.photoslideshowmaker.fileprovider", file);
            Intent i = new Intent("android.intent.action.SEND");
            i.setType("video/*");
            i.setPackage(appPackage);
            i.putExtra("android.intent.extra.TEXT", "\n #PicShow\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.putExtra("android.intent.extra.STREAM", shareURI);
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "This App is not installed ", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When the screen was opened without the backpressed flag, back starts LauncherActivity2
        // with CLEAR_TOP and CLEAR_TASK rather than returning to the previous activity.
        if (!backPressed) {
            Intent intent = new Intent(this, LauncherActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and frees all player instances so the video does not keep playing after the screen
        // loses focus.
        JZVideoPlayer.releaseAllVideos();
    }

    // logs the video player's user events
    public class PlaybackEventLogger implements JZUserAction {


        @Override
        public void onEvent(int event, String url, int screen, Object... objects) {
            String text;
            StringBuilder add;
            switch (event) {
                case 0:
                    add = new StringBuilder("ON_CLICK_START_ICON title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 1:
                    add = new StringBuilder("ON_CLICK_START_ERROR title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 2:
                    add = new StringBuilder("ON_CLICK_START_AUTO_COMPLETE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 3:
                    add = new StringBuilder("ON_CLICK_PAUSE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 4:
                    add = new StringBuilder("ON_CLICK_RESUME title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 5:
                    add = new StringBuilder("ON_SEEK_POSITION title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 6:
                    add = new StringBuilder("ON_AUTO_COMPLETE title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 7:
                    add = new StringBuilder("ON_ENTER_FULLSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 8:
                    add = new StringBuilder("ON_QUIT_FULLSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 9:
                    add = new StringBuilder("ON_ENTER_TINYSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 10:
                    add = new StringBuilder("ON_QUIT_TINYSCREEN title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 11:
                    add = new StringBuilder("ON_TOUCH_SCREEN_SEEK_VOLUME title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 12:
                    add = new StringBuilder("ON_TOUCH_SCREEN_SEEK_POSITION title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 101:
                    add = new StringBuilder("ON_CLICK_START_THUMB title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                case 102:
                    add = new StringBuilder("ON_CLICK_BLANK title is : ")
                            .append(objects.length == 0 ? "" : objects[0]);
                    break;
                // Unlisted codes log only "unknow" and return early, skipping the url and screen
                // part.
                default:
                    text = "unknow";
                    Log.i("USER_EVENT", text);
                    return;
            }
            text = add.append(" url is : ")
                    .append(url)
                    .append(" screen is : ")
                    .append(screen)
                    .toString();
            Log.i("USER_EVENT", text);
        }
    }
}
