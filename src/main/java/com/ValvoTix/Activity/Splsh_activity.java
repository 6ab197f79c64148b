/*
 * Launch screen that starts ad loading, subscribes to a push topic, seeds the default output
 * folder, refreshes the cached more-apps and update feed, clears leftover sticker and temp
 * folders, and then moves on. The feed is fetched only when the cached copy has expired and the
 * network is up; both branches hand a JSON string to parseAppData, which writes the update fields
 * into UpdatePrefs and refills MyApplication.appList. On the fetch path a delayed task opens
 * LauncherActivity2 1000 ms after the request is queued, while the cached path posts
 * SplashToLauncherAction after 2000 ms, so the network answer may be parsed before or after the
 * screen changes.
 */
package com.ValvoTix.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;

import app.listener.DeviceInfoRequest;
import app.listener.SplashAdListener;
import app.video.listener.SplashNativeAdListener;
import app.listener.SplashToLauncherAction;
import app.ads.AdHelper;
import app.ads.PathHelper;
import app.ads.UpdatePrefs;
import app.ads.AppUtils;
import app.ads.SharedHelpers;
import app.core.model.AppItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picshow.moviemaker.photoslideshowmaker.R;

public class Splsh_activity extends AppCompatActivity {

    public Context context;
    public UpdatePrefs updatePrefs;
    /**
     * Static, so it keeps its value across activity instances; parseAppData sets it to false when
     * the feed flag is "false" and to true for any other flag.
     */
    public static Boolean updateAvailable=false;
    public TextView versionText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh_activity);

        // AdHelper requests an interstitial and a native ad before the screen does anything else;
        // a separate loader below asks for more native ads.
        AdHelper.showInterstitial(Splsh_activity.this,false);

        AdLoader adLoader = null;
        AdHelper.loadNativeAd(this,null,false);

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(true);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
        nativeOptionsBuilder.setVideoOptions(videoOptions);
        NativeAdOptions nativeOptions = nativeOptionsBuilder.build();
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        SplashNativeAdListener nativeAdListener = new SplashNativeAdListener(this);
        loaderBuilder.forUnifiedNativeAd(nativeAdListener);
        loaderBuilder.withNativeAdOptions(nativeOptions);
        SplashAdListener adListener = new SplashAdListener(this);
        loaderBuilder.withAdListener(adListener);
        NativeAdOptions defaultOptions = new NativeAdOptions.Builder().build();
        loaderBuilder.withNativeAdOptions(defaultOptions);
        adLoader = loaderBuilder.build();
        // Requests up to five native ads in one call; loaded ads go to SplashNativeAdListener and
        // ad events to SplashAdListener.
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
        context=this;
        updatePrefs=new UpdatePrefs(context);
        com.google.firebase.FirebaseApp.initializeApp(this);
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("PicShowNews");
        versionText=findViewById(R.id.tv_vesrionname);
        PackageManager manager = this.getPackageManager();
        String packageName = getPackageName(); String appVersion = "";
        try {
            appVersion = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version "+appVersion);
        // Only when no path is stored yet is PathHelper.defaultDirectory written, so an existing
        // choice made in SettingActivity is kept.
        if (SharedHelpers.getString(getApplicationContext(), "DirectoryPath") == null)
        {
            SharedHelpers.putString(getApplicationContext(), "DirectoryPath",PathHelper.defaultDirectory.getAbsolutePath());
        }


        // A network fetch needs both an expired more-apps timestamp and a working connection;
        // otherwise the cached JSON is parsed right away, and an empty cache makes parseAppData
        // return without changes.
        if (AppUtils.isExpired(AppUtils.getMoreAppsTime(Splsh_activity.this))&&
                AdHelper.isNetworkAvailable(this)) {
            fetchMoreApps();
        }
        else {
            new Handler().postDelayed(new SplashToLauncherAction(this), 2000);
            parseAppData(AppUtils.getMoreApps(Splsh_activity.this));
        }

        // Remove sticker folders whose names contain spaces
        File folder = new File(getFilesDir() + "/Sticker");
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Each direct child is deleted before the folder itself, since File.delete does
                // not remove a non-empty directory.
                if (file.getName().contains(" ")) {
                    File[] children = file.listFiles();
                    if (children != null)
                        for (File child : children) {
                            child.delete();
                        }
                    file.delete();
                }
            }
        }
        File folder1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        File file = new File(folder1, ".tempMoviemaker");
        String IFileName = file.getAbsolutePath();
        // The hidden .tempMoviemaker folder under the external storage root is removed recursively
        // by a shell command; an IOException from exec is ignored.
        if(new File(IFileName).exists()) {
            String deleteCmd = "rm -r " + IFileName;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec(deleteCmd);
            } catch (IOException e) { }
        }
    }

    /**
     * Queues the feed request and, separately, schedules the switch to LauncherActivity2 after
     * 1000 ms, so the response handler may run after this activity has finished. Without a
     * connection nothing is queued and no switch is scheduled here.
     */
    public  void  fetchMoreApps() {
        if (AdHelper.isNetworkAvailable(context)) {

            RequestQueue requestQueue= SharedHelpers.getRequestQueue(Splsh_activity.this);

            Request<String> stringRequest = new DeviceInfoRequest(this, 1, "http://moviemaker.example/Get_More_App", (Response.Listener<String>) response -> {
                if (response != null && response != "") {
                    Log.e("onResponsemore",response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String flag=jsonObject.getString("flag");
                        String message=jsonObject.getString("message");
                        updatePrefs.preferences
                                .edit()
                                .putString(updatePrefs.flagKey,flag)
                                .commit();

                            // A "true" flag marks a fresh feed, which is cached along with a new
                            // timestamp; any other flag replaces the response with the cached
                            // copy. Success, a JSON error and a network error each end in
                            // parseAppData.
                            if (flag.equalsIgnoreCase("true")) {

                                AppUtils.saveMoreApps(Splsh_activity.this,response);
                                AppUtils.saveMoreAppsTime(Splsh_activity.this);
                            }else {
                                response= AppUtils.getMoreApps(Splsh_activity.this);

                            }
                            parseAppData(response);
                    } catch (JSONException e) {
                        parseAppData(AppUtils.getMoreApps(Splsh_activity.this));
                        e.printStackTrace();
                    }
                }
            }, error -> parseAppData(AppUtils.getMoreApps(Splsh_activity.this)));
            // First timeout 60000 ms, at most one retry, backoff multiplier 1.0; Volley grows the
            // timeout by the multiplier, so the retry waits up to 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));

            requestQueue.add(stringRequest);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(Splsh_activity.this, LauncherActivity2.class));
                    overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();


                }
            }, 100*10);
        }
    }

    /**
     * Null or empty input returns without touching the prefs or the list. Any missing key or parse
     * error stops the method at that point and is only printed, so values written before it stay.
     * For example, a feed with flag "true" and a full "update" object but no "data" array stores
     * all five update fields and leaves MyApplication.appList as it was.
     */
    public final void parseAppData(String response) {
        if (response == null) {
            return;
        }
        if (response.equals("")) {
            return;
        }
        try {
            JSONObject jObject = new JSONObject(response);
            String flag = jObject.getString("flag");

            // The flag is stored before it is checked, so even a "false" feed records it in
            // UpdatePrefs.
            updatePrefs.preferences
                    .edit()
                    .putString(updatePrefs.flagKey,flag)
                    .commit();

                if (flag.equalsIgnoreCase("false")) {
                    updateAvailable = false;

                } else {
                    updateAvailable = true;


                    JSONObject jObject1 = jObject.getJSONObject("update");

                    updatePrefs.preferences
                            .edit()
                            .putString(updatePrefs.idKey,jObject1.getString("id"))
                            .commit();

                    updatePrefs.preferences
                            .edit()
                            .putString(updatePrefs.statusKey,jObject1.getString("status"))
                            .commit();


                    updatePrefs.preferences
                            .edit()
                            .putString(updatePrefs.urlKey,jObject1.getString("url"))
                            .commit();
                    updatePrefs.preferences
                            .edit()
                            .putString(updatePrefs.versionCodeKey,jObject1.getString("version_code"))
                            .commit();
                    updatePrefs.preferences
                            .edit()
                            .putString(updatePrefs.messageKey,jObject1.getString("message"))
                            .commit();

                    JSONArray jsonarray = jObject.getJSONArray("data");
                    // The list is cleared only after "data" has been read as an array; if an item
                    // lacks one of the five keys, the list keeps just the items before it.
                    MyApplication.appList.clear();
                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsono = jsonarray.getJSONObject(i);
                        AppItem feedObj = new AppItem(jsono.getString("name"), jsono.getString("url"), jsono.getString("logo"), jsono.getString("description"), jsono.getString("rating"));
                        MyApplication.appList.add(feedObj);
                    }
                }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

}
