/*
 * Shows the photos that the application holds as selected in a three-column grid where they can be
 * dragged into a new order, then moves on to PreviewActivity. onCreate fetches the list from
 * MyApplication and wraps it in a SelectedAdapter, with an ItemTouchHelper driven by
 * ItemTouchHelperCallback. startDrag, called through DragStartListener, starts the drag and reads
 * the adapter's list back. isEditingImages is set true while this screen is set up and false in
 * openPreview.
 */
package com.ValvoTix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.listener.ImageEditBackClick;
import app.listener.ImageEditLoadRunnable;
import app.listener.ImageEditPreviewAction;
import app.listener.ImageEditToggleClick;
import app.model.GalleryItem;
import app.selection.DragStartListener;
import app.selection.ItemTouchHelperCallback;
import app.selection.SelectedAdapter;

import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class ImageEditActivity extends AppCompatActivity implements DragStartListener {
    public SelectedAdapter adapter;
    public static Activity activity;
    public MyApplication application;
    public ItemTouchHelper itemTouchHelper;
    public ArrayList<GalleryItem> items = new ArrayList();
    public RecyclerView recyclerView;
    public ProgressBar tv_save;
    public CardView iv_okpre;


    /**
     * If AdHelper shows an interstitial, opening the preview is deferred to the ad manager's close
     * action through ImageEditPreviewAction; otherwise PreviewActivity starts at once.
     */
    public static void openPreview(ImageEditActivity activity) {
        activity.application.isEditingImages = false;
        if (AdHelper.showInterstitial(activity, true)) {
            MyApplication.adManager.setAdCloseAction(new ImageEditPreviewAction(activity));
        } else
            activity.startActivity(new Intent(activity, PreviewActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        activity = this;
        // Drops Glide's in-memory image cache before this screen loads its thumbnails.
        com.bumptech.glide.Glide.get(this).clearMemory();
        // ImageEditLoadRunnable runs on a new background thread, so its work does not block
        // onCreate.
        new Thread(new ImageEditLoadRunnable(ImageEditActivity.this)).start();
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new ImageEditBackClick(this));
        iv_okpre = (CardView) findViewById(R.id.imgOk);
        tv_save = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        iv_okpre.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
        iv_okpre.setOnClickListener(new ImageEditToggleClick(ImageEditActivity.this));
        this.application = MyApplication.instance;
        this.application.isEditingImages = true;
        this.recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        // Three spans with orientation 1, which is vertical, and no reversed layout.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on the list returned by the application, so reordering in the grid
        // acts on that list.
        this.items = this.application.getSelectedImages();
        this.adapter = new SelectedAdapter(this, this, this.items);
        // stable ids may only be switched while no observers are registered
        RecyclerView.Adapter stableIdsAdapter = this.adapter;
        // The adapter has not been attached to the RecyclerView yet, so it has no observers here
        // and setHasStableIds is allowed.
        if (stableIdsAdapter.hasObservers()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        stableIdsAdapter.setHasStableIds(false);
        this.recyclerView.setAdapter(this.adapter);
        // Attaching the touch helper enables drag and swipe handling as defined by
        // ItemTouchHelperCallback over this adapter.
        this.itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(this.adapter));
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        try {
            // Starts the drag for the given holder, then points items at the adapter's list so
            // later reads see its current order; any exception is only logged.
            this.itemTouchHelper.startDrag(viewHolder);
            this.items = this.adapter.items;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the OK button again and hides the progress bar each time the screen returns to the
     * foreground.
     */
    public void onResume() {
        super.onResume();
        iv_okpre.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
    }
}
