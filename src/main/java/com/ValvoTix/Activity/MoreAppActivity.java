/*
 * Shows a "more apps" screen built from the shared MyApplication.moreApps list. When online, one
 * randomly chosen entry is featured in the header and the rest go into a grid through AppAdapter,
 * with icons loaded by Glide. Immersive fullscreen flags are applied in onCreate and again in
 * onResume. Offline, both ad layouts are hidden and no list is loaded.
 */
package com.ValvoTix.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;

import app.listener.AppItemClickListener;
import app.core.listener.CancelListener;
import app.listener.FinishAffinityListener;
import app.listener.ImageLoadListener;
import app.listener.OpenAppLinkListener;
import app.ads.AdHelper;
import app.core.model.AppItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Random;

import picshow.moviemaker.photoslideshowmaker.R;

public class MoreAppActivity extends AppCompatActivity {
    public Context context;
    public RelativeLayout adLayout1, adLayout2;
    public String tag = MoreAppActivity.class.getSimpleName();

    public void loadAppList() {
        // The network check is repeated here because loadAppList is public and can be called apart
        // from onCreate.
        if (AdHelper.isNetworkAvailable(this.context)) {
            // One random app is featured at the top, the others go into the grid
            int nextInt = new Random().nextInt(3);
            Log.e(this.tag, "getMoreappApi ==> " + nextInt);
            AppItem appItem = MyApplication.moreApps.get(nextInt);
            ArrayList<AppItem> objAppo = MyApplication.moreApps;
            ArrayList<AppItem> filteredAppo = new ArrayList();
            // Example: with five apps and nextInt 1, the grid receives indices 0, 2, 3 and 4, so
            // the featured app is not repeated.
            for (int i = 0; i < objAppo.size(); i++) {
                if (i != nextInt) {
                    try {
                        filteredAppo.add(objAppo.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // filteredAppo is a new list holding the same AppItem objects, so the grid never holds
            // the moreApps list object itself.
            AppAdapter appAdapter = new AppAdapter(getApplicationContext(), filteredAppo);
            GridView gridView = (GridView) findViewById(R.id.gridview);
            gridView.setAdapter(appAdapter);
            RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.lv_root);
            ImageView logoImage = (ImageView) findViewById(R.id.app_logo);
            TextView appNameText = (TextView) findViewById(R.id.tv_appname);
            TextView descriptionText = (TextView) findViewById(R.id.tv_discription);
            TextView ratingText = (TextView) findViewById(R.id.txtRating);
            try {
                Glide.with(getApplicationContext()).load(appItem.iconUrl).into(logoImage);
                appNameText.setText(appItem.title);
                descriptionText.setText(appItem.description);
                // The rating is shown with one decimal, for example 4.56 becomes "4.6". The
                // default locale decides the decimal separator.
                ratingText.setText(String.format("%.1f", new Object[]{Float.valueOf(appItem.rating)}));
                try {
                    // Tapping anywhere in the header opens the featured app through
                    // OpenAppLinkListener. Each failure is logged and skipped, so the header can
                    // end up only partly filled.
                    rootLayout.setOnClickListener(new OpenAppLinkListener(this, appItem));
                } catch (Exception e2) {
                    Log.e("============>>>>>>>>", "2222222" + e2.getMessage());
                    e2.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("============>>>>>>>>", "33333333" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flags hide the status and navigation bars. They are set again in onResume because
        // the system can clear them, for example after the user swipes the bars back in.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and above, mode 1 (short edges) lets content extend into a display cutout.
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        setContentView(R.layout.activity_more_app);
        this.context = this;
        this.adLayout1 = (RelativeLayout) findViewById(R.id.rel_ad1);
        this.adLayout2 = (RelativeLayout) findViewById(R.id.rel_ad2);
        TextView cancelText = (TextView) findViewById(R.id.btn_cancel);
        TextView exitText = (TextView) findViewById(R.id.btn_exit);
        // Online, only adLayout2 is forced visible and adLayout1 keeps its layout default.
        // Offline, both are hidden and the grid and header stay empty.
        if (AdHelper.isNetworkAvailable(this)) {
            this.adLayout2.setVisibility(View.VISIBLE);
            loadAppList();
        } else {
            this.adLayout1.setVisibility(View.GONE);
            this.adLayout2.setVisibility(View.GONE);
        }
        cancelText.setOnClickListener(new CancelListener(this));
        exitText.setOnClickListener(new FinishAffinityListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
    }

    /**
     * No list is passed to ArrayAdapter's constructor. Instead getCount reads apps, so the grid's
     * size comes only from the list given to this adapter.
     */
    public class AppAdapter extends ArrayAdapter<AppItem> {
        public final MoreAppActivity activity = MoreAppActivity.this;
        public ArrayList<AppItem> apps = new ArrayList();
        public Context context;

        @Override
        public int getCount() {
            return apps.size();
        }

        public AppAdapter(Context context, ArrayList<AppItem> apps) {
            super(context, R.layout.adepter_exit);
            this.context = context;
            this.apps = apps;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.adepter_exit, viewGroup, false);
                viewHolder.title = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.loader = (ImageView) view.findViewById(R.id.loader);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            try {
                viewHolder.title.setText(this.apps.get(i).title);
                // Animated placeholder shown until the icon is loaded
                RequestBuilder request = Glide.with(this.context).asGif();
                request.load(Uri.parse("file:///android_asset/loader_more_app.gif"));
                request.into(viewHolder.loader);
                request = Glide.with(this.context).load(this.apps.get(i).iconUrl);
                request.listener(new ImageLoadListener(this, viewHolder));
                request.into(viewHolder.icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A new listener is set on every bind, so a recycled row always reports its
                // current position rather than the one it was first created for.
                view.setOnClickListener(new AppItemClickListener(this, i));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return view;
        }

        public class ViewHolder {
            public ImageView icon, loader;
            public TextView title;
        }
    }
}
