package com.ValvoTix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.j;
import b.p.a.k;
import b.p.a.x;

import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.listener.ImageEditBackClick;
import app.listener.ImageEditLoadRunnable;
import app.listener.ImageEditPreviewAction;
import app.listener.ImageEditToggleClick;
import app.video.model.GalleryItem;
import app.selection.DragStartListener;
import app.selection.ItemTouchHelperCallback;
import app.selection.SelectedAdapter;

import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class ImageEditActivity extends j implements DragStartListener {
    public SelectedAdapter adapter;
    public static Activity activity;
    public MyApplication application;
    public x itemTouchHelper;
    public ArrayList<GalleryItem> items = new ArrayList();
    public RecyclerView recyclerView;
    public ProgressBar tv_save;
    public CardView iv_okpre;


    /**
     * The editing flag is cleared before leaving. If an interstitial is shown, the preview starts
     * from its close action; otherwise it starts at once.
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
        d.e.a.c_2.b(this).b();
        new Thread(new ImageEditLoadRunnable(ImageEditActivity.this)).start();
        ((ImageView) findViewById(R.id.ivBack)).setOnClickListener(new ImageEditBackClick(this));
        iv_okpre = (CardView) findViewById(R.id.imgOk);
        tv_save = (ProgressBar) findViewById(R.id.ProgressBarsaveData);
        iv_okpre.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
        iv_okpre.setOnClickListener(new ImageEditToggleClick(ImageEditActivity.this));
        this.application = MyApplication.instance;
        // The editing flag stays true while this screen is open; openPreview clears it.
        this.application.isEditingImages = true;
        this.recyclerView = (RecyclerView) findViewById(R.id.rvVideoAlbum);
        // GridLayoutManager with 3 columns, orientation 1 (vertical), not reversed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, 1, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new k());
        this.items = this.application.getSelectedImages();
        this.adapter = new SelectedAdapter(this, this, this.items);
        // stable ids may only be switched while no observers are registered
        RecyclerView.Adapter stableIdsAdapter = this.adapter;
        if (stableIdsAdapter.a.a()) {
            throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
        }
        // Stable ids are turned off before the adapter is attached.
        stableIdsAdapter.b = false;
        this.recyclerView.setAdapter(this.adapter);
        this.itemTouchHelper = new x(new ItemTouchHelperCallback(this.adapter));
        // attach the touch helper to the list, detaching it from any previous one
        x helper = this.itemTouchHelper;
        RecyclerView target = this.recyclerView;
        RecyclerView previous = helper.r;
        // Only runs when helper.r differs from the target, so attaching the same list again
        // changes nothing.
        if (previous != target) {
            if (previous != null) {
                previous.b((RecyclerView.ItemDecoration) helper);
                helper.r.b(helper.B);
                helper.r.b((RecyclerView.k) helper);
                // Callbacks and pending entries in helper.p are released before the helper moves
                // to the new list.
                for (int index = helper.p.size() - 1; index >= 0; index--) {
                    x.c_2 recoverAnimation = helper.p.get(0);
                    helper.m.a(helper.r, recoverAnimation.e);
                }
                helper.p.clear();
                helper.x_2 = null;
                helper.y = -1;
                helper.a();
                x.b_2 gestureListener = helper.A_2;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    helper.A_2 = null;
                }
                if (helper.z != null) {
                    helper.z = null;
                }
            }
            // helper.r is set before the target-specific setup that follows reads it.
            helper.r = target;
            if (target != null) {
                // Swipe velocities come from the target's resources and the touch slop from its
                // context, so they match that list's display.
                Resources resources = target.getResources();
                helper.f = resources.getDimension(b.p.a_2.item_touch_helper_swipe_escape_velocity);
                helper.g = resources.getDimension(b.p.a_2.item_touch_helper_swipe_escape_max_velocity);
                helper.q = ViewConfiguration.get(helper.r.getContext()).getScaledTouchSlop();
                helper.r.a((RecyclerView.ItemDecoration) helper);
                helper.r.a(helper.B);
                helper.r.a((RecyclerView.k) helper);
                helper.A_2 = helper.new b_2();
                helper.z = new b.g.i.c_2(helper.r.getContext(), helper.A_2);
            }
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        try {
            this.itemTouchHelper.b(viewHolder);
            // After a drag starts, items is re-read from the adapter so it follows the adapter's
            // current order.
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

    public void onResume() {
        super.onResume();
        // The OK button is shown again and the progress bar hidden on every return to this screen.
        iv_okpre.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
    }
}
