/*
 * Settings screen that turns taps on its rows into back navigation, a folder picker, a more-apps
 * or store page, a share sheet and the store rating page. onCreate builds the folder-picker
 * fragment once, fills the version and storage-path labels, and registers this activity as the
 * click listener for all five rows, and onClick then dispatches on the tapped view's id. A folder
 * chosen in the picker flows through onSelectDirectory into MyApplication.directoryPath, the label
 * and the "DirectoryPath" preference, which the splash screen seeds with a default on first
 * launch.
 */
package com.ValvoTix.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;

import app.ads.AppUtils;
import app.ads.SharedHelpers;

import net.rdrei.android.dirchooser.DirectoryChooserConfig;
import net.rdrei.android.dirchooser.DirectoryChooserFragment;

import picshow.moviemaker.photoslideshowmaker.R;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, DirectoryChooserFragment.OnFragmentInteractionListener {
    public ImageView backButton;
    public LinearLayout savePathLayout,shareLayout,giftLayout,rateUsLayout;
    public TextView versionText;
    public TextView storagePathText;
    /**
     * Built once in onCreate and reused for every tap on the save-path row; onSelectDirectory and
     * onCancelChooser both dismiss it.
     */
    public DirectoryChooserFragment directoryChooser;
    public String tag = SettingActivity.class.getSimpleName();
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.layoutSavePath:
                // Any exception from showing the picker is logged under tag and the tap then does
                // nothing, so the screen stays open.
                try {
                    directoryChooser.show(getFragmentManager(),null);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(tag, "directory picker ==> " + e.getMessage());
                }
                break;
            case R.id.layoutGift:
                Intent i;
                // The in-app list opens only when more-apps is enabled and MyApplication.appList,
                // filled by the splash screen's parseAppData, holds at least one item; every other
                // case opens the developer page on the store through a view intent.
                if(AppUtils.isMoreAppsEnabled(this)){

                    if(MyApplication.appList.size()>0)
                    {
                        i =new Intent(this, MoreAppActivity.class);
                    } else {
                        i = new Intent("android.intent.action.VIEW",
                                Uri.parse("https://play.google.com/store/apps/developer?id=Sample.Studio"));
                    }
                }else{
                    i = new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/developer?id=Sample.Studio"));

                }
                startActivity(i);
                break;
            case R.id.layoutShareWithFriends:

                try {
                    // The chooser lets the user pick the target app; the message carries the store
                    // link for this app's package id, and any failure is only printed.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareMessage= "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "picshow.moviemaker.photoslideshowmaker" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layoutRateUs:
                // The market: scheme is tried first; when no app can handle it,
                // ActivityNotFoundException falls back to the web store page. The flags open the
                // store in a separate task that is not kept in this app's history.
                Uri uri = Uri.parse("market://details?id=picshow.moviemaker.photoslideshowmaker");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=picshow.moviemaker.photoslideshowmaker")));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        versionText=findViewById(R.id.txtVersion);
        PackageManager manager = this.getPackageManager();
        // If the package lookup fails, appVersion stays empty and the label reads just "Version ".
        String packageName = getPackageName(); String appVersion = "";
        try {
            appVersion = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version "+appVersion);
        DirectoryChooserConfig config = null;
        try {
            // The picker starts at the external storage root and offers
            // MyApplication.directoryPath as the name for a new folder; read-only folders may be
            // picked and the offered name may be edited.
            config = DirectoryChooserConfig.builder()
                    .newDirectoryName(MyApplication.directoryPath)
                    .initialDirectory(Environment.getExternalStorageDirectory() + "")
                    .allowReadOnlyDirectory(true)
                    .allowNewDirectoryNameModification(true)
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            directoryChooser = new DirectoryChooserFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CONFIG", config);
            directoryChooser.setArguments(bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
        backButton=findViewById(R.id.iv_back);
        giftLayout=findViewById(R.id.layoutGift);
        rateUsLayout=findViewById(R.id.layoutRateUs);
        savePathLayout=findViewById(R.id.layoutSavePath);
        shareLayout=findViewById(R.id.layoutShareWithFriends);

        backButton.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
        savePathLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        storagePathText=findViewById(R.id.txtStoragePath);
        // Shows the stored folder; the splash screen writes a default when none is stored, so
        // there is normally a value here.
        storagePathText.setText(SharedHelpers.getString(this.getApplicationContext(),"DirectoryPath"));
    }

    @Override
    public void onSelectDirectory(String path) {
        // All three stores are updated together so the in-memory path used elsewhere, the label
        // and the value read on the next launch agree.
        MyApplication.directoryPath = path;
        storagePathText.setText(path);
        SharedHelpers.putString(this.getApplicationContext(),"DirectoryPath",path);
        directoryChooser.dismiss();

    }

    @Override
    public void onCancelChooser() {
        // Cancelling leaves the path, the label and the stored preference unchanged.
        directoryChooser.dismiss();
    }
}
