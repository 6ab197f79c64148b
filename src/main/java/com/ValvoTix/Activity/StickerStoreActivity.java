/*
 * Sticker store screen that lists downloadable sticker packs from a server feed or its cached
 * copy, leaving out packs already present on disk. onCreate uses the cache when the saved sticker
 * timestamp is still valid or the network is down; otherwise it shows the shared static loader
 * dialog and posts the request. Each network outcome ends in showStickers, which closes that
 * dialog and either fills a two-column grid or shows the no-data layout. getAdapter exposes the
 * current adapter to other classes, and onDestroy drops the static dialog reference.
 */
package com.ValvoTix.Activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.listener.FinishStoreListener;
import app.listener.StickerSpanSizeLookup;
import app.listener.StickerParamsRequest;
import app.sticker.StickerDownloadAdapter;
import app.ads.AdHelper;
import app.ads.AppUtils;
import app.ads.SharedHelpers;
import app.model.StickerItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import picshow.moviemaker.photoslideshowmaker.R;

public class StickerStoreActivity extends AppCompatActivity {

    /**
     * Rebuilt on each showStickers call and holds only the packs that have no local folder yet.
     */
    public ArrayList<StickerItem> stickers;
    public RecyclerView stickerRecycler;
    public StickerDownloadAdapter stickerAdapter;
    public RelativeLayout noDataLayout;
    public String tag = StickerStoreActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        noDataLayout=findViewById(R.id.noDataFound);
        stickerRecycler=findViewById(R.id.recyclerStickerStore);
        ((TextView) findViewById(R.id.tv_title)).setText("Sticker Store");
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new FinishStoreListener(this));


        AdHelper.loadNativeAd(this,null,true);

        // Cache path, taken when the cache is still fresh or there is no network. An empty cache
        // shows only a toast, leaving the grid and the no-data layout as the layout file sets
        // them.
        if (!(AppUtils.isExpired(AppUtils.getStickerTime(StickerStoreActivity.this)))||
                (!AppUtils.isNetworkAvailable(StickerStoreActivity.this))) {
            if(AppUtils.getStickers(StickerStoreActivity.this).equalsIgnoreCase("")){
                Toast.makeText(StickerStoreActivity.this,"Please check your internet connection..",Toast.LENGTH_SHORT).show();
            }
            else {
                showStickers(AppUtils.getStickers(StickerStoreActivity.this));

            }
        } else {

            RequestQueue requestQueue = SharedHelpers.getRequestQueue(StickerStoreActivity.this);
            // The loader lives in a static field of SharedHelpers so that showStickers and
            // onDestroy can reach it from any path.
            SharedHelpers.loaderDialog = new Dialog(StickerStoreActivity.this);
            SharedHelpers.loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            SharedHelpers.loaderDialog.setContentView(R.layout.layout_loader);
            SharedHelpers.loaderDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            SharedHelpers.loaderDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            SharedHelpers.loaderDialog.show();
            Request<String> stringRequest = new StickerParamsRequest(this, 1, "http://moviemaker.example/Get_Sticker", (Response.Listener<String>) response -> {

                    if (SharedHelpers.loaderDialog != null && SharedHelpers.loaderDialog.isShowing()) {
                        SharedHelpers.loaderDialog.dismiss();
                    }

                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        Log.e(tag," more effect "+jsonObject);
                        // A true flag caches the response and its timestamp; a false flag shows
                        // the cached copy instead. A malformed body or a missing flag also falls
                        // back to the cache, as does a network error.
                        boolean status = jsonObject.getBoolean("flag");
                        if (status) {
                            AppUtils.saveStickers(StickerStoreActivity.this, response);
                            AppUtils.saveStickerTime(StickerStoreActivity.this);
                        } else {
                            response = AppUtils.getStickers(StickerStoreActivity.this);
                        }
                        showStickers(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showStickers(AppUtils.getStickers(StickerStoreActivity.this));
                    }
            }, error -> showStickers(AppUtils.getStickers(StickerStoreActivity.this)));
            // First timeout 60000 ms with at most one retry; Volley grows the retry's timeout by
            // the 1.0 multiplier, up to 120000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0f));
            requestQueue.add(stringRequest);
        }



    }

    /**
     * Dismisses the loader first, so the dialog closes on every path that reaches here. For
     * example, a feed of three packs where two already have folders gives a list of one and shows
     * the grid; if all three have folders, the no-data layout is shown. Any parse error also shows
     * the no-data layout.
     */
    public final void showStickers(String response) {

        if (SharedHelpers.loaderDialog != null && SharedHelpers.loaderDialog.isShowing()) {
            SharedHelpers.loaderDialog.dismiss();
        }

        if(response==null||response.equals("")){
            noDataLayout.setVisibility(View.VISIBLE);
            stickerRecycler.setVisibility(View.GONE);
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                stickers = new ArrayList<>();

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int i;
                for (i = 0; i <= jsonArray.length() - 1; i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    StickerItem stickerItem = new StickerItem(jsonObject1.getString("title"), jsonObject1.getString("thumbnail"), jsonObject1.getString("assets"), jsonObject1.getInt("assets_size"));
                    // A pack counts as downloaded when a directory named after its title exists
                    // under the sticker directory.
                    String path=jsonObject1.getString("title");
                    File stickerDir = new File("" + AppUtils.getStickerDirectory(StickerStoreActivity.this) + "/" +
                            path);
                    stickerItem.type = "data";
                    // Only stickers that are not downloaded yet are listed
                    if (!stickerDir.isDirectory())
                        stickers.add(stickerItem);
                }

                if(stickers.size()!=0){
                    noDataLayout.setVisibility(View.GONE);
                    stickerRecycler.setVisibility(View.VISIBLE);
                    stickerAdapter = new StickerDownloadAdapter(StickerStoreActivity.this, stickers);
                    // Two columns; StickerSpanSizeLookup decides how many columns each item spans.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(StickerStoreActivity.this, 2);
                    mLayoutManager.setSpanSizeLookup(new StickerSpanSizeLookup(StickerStoreActivity.this));
                    stickerRecycler.setLayoutManager(mLayoutManager);
                    stickerRecycler.setAdapter(stickerAdapter);
                }
                else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    stickerRecycler.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                noDataLayout.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Returns null until showStickers has built an adapter for that activity.
     */
    public static StickerDownloadAdapter getAdapter(StickerStoreActivity stickerStoreActivity) {
        return stickerStoreActivity.stickerAdapter;
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The loader is static: dropped here, it holds no closed screen, and an answer that comes
        // later finds no dialog to dismiss on a gone window.
        SharedHelpers.loaderDialog = AdHelper.dismissDialog(SharedHelpers.loaderDialog);
        super.onDestroy();
    }
}
