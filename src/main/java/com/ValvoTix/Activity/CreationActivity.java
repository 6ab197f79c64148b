/*
 * Lists the files of a saved output directory in a three-column grid, mixes native ad cells in
 * among them, and lets the user select and delete files. onCreate binds the views and calls
 * loadVideos, which reads the directory path from SharedHelpers, turns each file into a VideoItem
 * with a formatted size, and builds displayedItems through insertAds. VideoAdapter takes its
 * items, selection mode and selection straight from the activity's fields and ignores its
 * constructor arguments, so changes to those fields appear only after notifyDataSetChanged or a
 * new adapter. Deleting, or pressing back while items are selected, clears the selection and
 * refreshes the grid.
 */
package com.ValvoTix.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.ads.AdHelper;
import app.ads.SharedHelpers;
import app.listener.AdSpanSizeLookup;
import app.listener.CreationFinishClick;
import app.listener.CreationItemClick;
import app.listener.DeleteButtonClick;
import app.listener.FileDateComparator;
import app.listener.ImageViewBoundsListener;
import app.listener.SelectModeClick;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import picshow.moviemaker.photoslideshowmaker.R;

public class CreationActivity extends AppCompatActivity {
    public String tag = CreationActivity.class.getSimpleName();
    public ImageView backButton;
    public ImageView cancelButton;
    public ImageView deleteButton;
    /**
     * Grid order of every cell, videos and ad placeholders alike; the adapter indexes it by
     * position, so it must match what the grid was last told about.
     */
    public ArrayList<VideoItem> displayedItems = new ArrayList<>();
    public LinearLayout noDataLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the same VideoItem instances that displayedItems holds; VideoItem has no equals
     * override, so contains and remove match by reference only.
     */
    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();
    public Activity activity;
    public VideoAdapter adapter;
    public ArrayList<VideoItem> allVideos = new ArrayList<>();
    /**
     * When true, each bound video cell shows its selection overlay with a selected or unselected
     * icon.
     */
    public boolean selectionMode = false;

    /**
     * Deletes each selected file from disk, then rebuilds the whole list from the directory rather
     * than patching it, so the grid shows what is really left.
     */
    public static void deleteSelectedVideos(CreationActivity creationActivity) {
        for (int i = 0; i < creationActivity.selectedVideos.size(); i++) {
            Log.e(creationActivity.tag, "deleteVideo => " + creationActivity.selectedVideos.get(i).name);
            File file = new File(creationActivity.selectedVideos.get(i).path);
            if (file.exists()) {
                file.delete();
            }
            // Removal is by reference, which works because the selected items come from this same
            // list.
            creationActivity.allVideos.remove(creationActivity.selectedVideos.get(i));
        }
        creationActivity.selectionMode = false;
        creationActivity.selectedVideos.clear();
        creationActivity.deleteButton.setVisibility(View.GONE);
        creationActivity.loadVideos();
        // Notifies whichever adapter loadVideos left in place; it only creates a new one when
        // files remain.
        creationActivity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty selection counts, so in selection mode with nothing picked, back leaves
        // the screen.
        if (this.selectedVideos.size() != 0) {
            this.selectedVideos.clear();
            this.selectionMode = false;
            this.selectedVideos.removeAll(this.allVideos);
            this.deleteButton.setVisibility(View.GONE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            return;
        }
        // With no selection, back returns to LauncherActivity2 and closes this screen.
        final Intent intent = new Intent(this, LauncherActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Rebuilds allVideos and displayedItems from the directory stored under "DirectoryPath" and
     * installs a fresh adapter with a three-column grid whose span sizes come from
     * AdSpanSizeLookup.
     */
    public void loadVideos() {

        String dd = SharedHelpers.getString(getApplicationContext(), "DirectoryPath");
        File directory = new File(dd);
        // listFiles gives null when the path is not a directory or cannot be read, which leads to
        // the no-data view.
        if (directory.listFiles() != null) {
            noDataLayout.setVisibility(View.GONE);
            File[] listFiles = listSortedFiles(directory);
            allVideos = new ArrayList<>();
            try {
                if (listFiles != null) {
                    for (int i = 0; i < listFiles.length; i++) {
                        VideoItem item = new VideoItem();
                        item.name = listFiles[i].getName();
                        item.path = listFiles[i].getAbsolutePath();
                        item.size = getFileSize(listFiles[i]);
                        item.type = "data";
                        allVideos.add(item);
                    }
                    // displayedItems gets the list with ad cells; the adapter reads this, not
                    // allVideos.
                    displayedItems = insertAds(allVideos);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // An exception here leaves allVideos holding the items added before it.
                e.printStackTrace();
            }
            if (allVideos.size() != 0) {
                cancelButton.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                insertAds(allVideos);
                // The adapter ignores these arguments and reads displayedItems and selectedVideos
                // from the activity.
                adapter = new VideoAdapter(this, allVideos, selectedVideos);
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                layoutManager.setSpanSizeLookup(new AdSpanSizeLookup(this));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            } else {
                // An empty directory ends here, with the no-data view shown and no new adapter
                // set.
                noDataLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    // Puts an ad placeholder before every sixth video, or one at the end of a short list.
    public final ArrayList<VideoItem> insertAds(ArrayList<VideoItem> arrayList) {
        ArrayList arrayList2 = new ArrayList();
        ArrayList<VideoItem> arrayList3 = new ArrayList<>();
        // With 14 videos, ads go before indexes 6 and 12, giving v0 to v5, ad, v6 to v11, ad, v12,
        // v13: 16 cells. Index 0 gets no ad because the output is still empty then. With 6 or
        // fewer, including none, one ad is appended, so an empty input yields a single ad cell.
        if (arrayList.size() > 6) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList3.size() != 0 && i % 6 == 0) {
                    VideoItem itemAds = new VideoItem();
                    itemAds.type = "ad";
                    arrayList3.add(itemAds);
                }
                arrayList3.add(arrayList.get(i));
            }
        } else {
            arrayList3.addAll(arrayList);
            VideoItem videoItem = new VideoItem();
            videoItem.type = "ad";
            arrayList3.add(videoItem);
        }
        arrayList2.clear();
        arrayList2.addAll(arrayList3);
        return arrayList2;
    }

    public static String getTag(CreationActivity creationActivity) {
        return creationActivity.tag;
    }

    public double roundTwoDecimals(double value) {
        try {
            // "#.##" keeps at most two decimals, so 1.4567 becomes 1.46. The text has a dot
            // whatever the device locale, and if it cannot be parsed back, 1.0 is returned.
            return Double.parseDouble(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)).format(value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1.0d;
        } catch (Exception e2) {
            e2.printStackTrace();
            return 1.0d;
        }
    }

    /**
     * Returns null for a non-directory; otherwise sorts the listing in place with
     * FileDateComparator, which decides the order.
     */
    public File[] listSortedFiles(File file) {
        if (!file.isDirectory()) {
            return null;
        }
        File[] listFiles = file.listFiles();
        Arrays.sort(listFiles, new FileDateComparator(this));
        return listFiles;
    }

    /**
     * Builds a size label with no space before the unit, using 1024-based steps: 512 bytes gives
     * "512.0Bytes", 1536 gives "1.5KB", 3145728 gives "3.0MB".
     */
    public String getFileSize(File file) {
        String str;
        String str2;
        if (file.isFile()) {
            double length = (double) file.length();
            if (length < 1024.0d) {
                str2 = String.valueOf(length);
                str = "Bytes";
            } else if (length >= 1024.0d && length < 1048576.0d) {
                str2 = String.valueOf(roundTwoDecimals(length / 1024.0d));
                str = "KB";
            } else if (length > 1024.0d && length < 1.073741824E9d) {
                str2 = String.valueOf(roundTwoDecimals(length / 1048576.0d));
                str = "MB";
            } else if (length <= 1024.0d || length >= 1.099511627776E12d) {
                str2 = String.valueOf(roundTwoDecimals(length / 1.099511627776E12d));
                str = "TB";
            } else {
                str2 = String.valueOf(roundTwoDecimals(length / 1.073741824E9d));
                str = "GB";
            }
            return str2.concat(str);
        }
        // Directories and other non-files get this label.
        return "Unknown";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        activity = this;
        recyclerView = (RecyclerView) findViewById(R.id.gridview);
        backButton = (ImageView) findViewById(R.id.btnBack);
        deleteButton = (ImageView) findViewById(R.id.btndelete);
        cancelButton = (ImageView) findViewById(R.id.btncancel);
        noDataLayout = (LinearLayout) findViewById(R.id.tv_no_data);

        // All three start hidden; loadVideos shows the no-data view or the cancel button as the
        // listing requires.
        noDataLayout.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        backButton.setOnClickListener(new CreationFinishClick(this));
        // Runs after the view lookups because loadVideos uses noDataLayout, cancelButton and
        // recyclerView.
        loadVideos();
        deleteButton.setOnClickListener(new DeleteButtonClick(this));
        cancelButton.setOnClickListener(new SelectModeClick(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Explicit handle on the enclosing activity, whose fields the adapter reads.
         */
        public final CreationActivity outer = CreationActivity.this;
        public Activity context;

        public VideoAdapter(Activity activity, ArrayList<VideoItem> arrayList, ArrayList<VideoItem> arrayList2) {
            context = activity;
        }

        public class AdViewHolder extends RecyclerView.ViewHolder {
            public TextView adHeadlineText;
            public RelativeLayout adContainer;
            public UnifiedNativeAdView nativeAdView;

            /**
             * Registers each asset view with the UnifiedNativeAdView so
             * AdHelper.populateNativeAdView can fill them and the ads SDK knows which views belong
             * to the ad.
             */
            public AdViewHolder(VideoAdapter videoAdapter, View view) {
                super(view);
                adHeadlineText = view.findViewById(R.id.ad_nativeTxt);
                adContainer = view.findViewById(R.id.relMain);
                nativeAdView = view.findViewById(R.id.ad_view);
                ((MediaView) nativeAdView.findViewById(R.id.ad_media)).setOnHierarchyChangeListener(new ImageViewBoundsListener(this, VideoAdapter.this));
                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            Log.e(tag, "onCreateViewHolder");
            View view;
            RecyclerView.ViewHolder viewHolder;
            // View type 0 is an ad cell, as returned by getItemViewType.
            if (i == 0) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_recycler, viewGroup, false);
                viewHolder = new AdViewHolder(this, view);
            } else if (i == -1) {
                return null;
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adepter_video_creation, viewGroup, false);
                viewHolder = new VideoViewHolder(view);
            }
            // Stores the holder on its root view so code holding the view can get the holder back.
            view.setTag(viewHolder);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

            Log.e(tag, "onBindViewHolder");
            if (!(holder instanceof AdViewHolder)) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Glide loads the thumbnail from the file's path.
                Glide.with(context).load(displayedItems.get(i).path).into(videoViewHolder.thumbnail);
                videoViewHolder.fileName.setText(displayedItems.get(i).name);
                videoViewHolder.fileSize.setText(displayedItems.get(i).size);
                if (selectionMode) {
                    videoViewHolder.selectLayout.setVisibility(View.VISIBLE);
                    if (selectedVideos.contains(displayedItems.get(i))) {
                        videoViewHolder.unselectedIcon.setVisibility(View.GONE);
                        videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
                        videoViewHolder.selectedIcon.setVisibility(View.GONE);
                    }
                } else {
                    videoViewHolder.selectLayout.setVisibility(View.GONE);
                }
                // The listener is created with this adapter and the position known at bind time.
                videoViewHolder.itemLayout.setOnClickListener(new CreationItemClick(this, i));
                return;
            }
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // The ad is picked by position modulo 6: with 14 videos the ads sit at positions 6 and
            // 13, which use nativeAds entries 0 and 1. If the needed entry is not loaded, the ad
            // container is hidden and the headline text is shown instead.
            if (AdHelper.nativeAds.size() > 0 && i % 6 < AdHelper.nativeAds.size()) {
                adViewHolder.adContainer.setVisibility(View.VISIBLE);
                adViewHolder.adHeadlineText.setVisibility(View.GONE);
                AdHelper.populateNativeAdView(AdHelper.nativeAds.get(i % 6), adViewHolder.nativeAdView);
            } else {
                adViewHolder.adContainer.setVisibility(View.GONE);
                adViewHolder.adHeadlineText.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes ad cells, since it is the size of displayedItems.
            return displayedItems.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Ad placeholders set only type; their name, path and size stay null, which is why
            // only video cells read those fields.
            if (displayedItems.get(i).type.equalsIgnoreCase("ad")) {
                return 0;
            }
            return 1;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout itemLayout;
            public ImageView thumbnail;
            public TextView fileName;
            public TextView fileSize;
            public ImageView unselectedIcon;
            public ImageView selectedIcon;
            public RelativeLayout selectLayout;

            public VideoViewHolder(View view) {
                super(view);
                itemLayout = view.findViewById(R.id.ll_listitem);
                thumbnail = view.findViewById(R.id.squreimageview);
                selectLayout = (RelativeLayout) view.findViewById(R.id.ll_select);
                fileName = (TextView) view.findViewById(R.id.tv_filename);
                fileSize = (TextView) view.findViewById(R.id.tv_filesize);
                unselectedIcon = (ImageView) view.findViewById(R.id.imgUnSelected);
                selectedIcon = (ImageView) view.findViewById(R.id.imgSelected);
                TextView adHeadLineText = (TextView) view.findViewById(R.id.ad_nativeTxt);
            }
        }
    }


    /**
     * One grid cell: type is "data" for a file or "ad" for a placeholder, and size holds the label
     * from getFileSize.
     */
    public class VideoItem {
        public String name;
        public String path;
        public String size;
        public String type;
    }
}
