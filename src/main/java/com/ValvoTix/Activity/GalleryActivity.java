/*
 * Builds a photo picker from the device's MediaStore images and copies the chosen photos into a
 * working folder before opening ImageEditActivity. onCreate starts a CursorLoader whose rows
 * onLoadFinished groups into per-folder GalleryFolder entries in the static folderList, shown by
 * FolderAdapter in gv_folder. ImageAdapter shows one folder's images in gv_image, and
 * ImageRecyclerAdapter shows the static selectedDataItem list in a horizontal strip. The next
 * button reaches methodPortrait, which checks the count, copies each selected file to img00.jpg,
 * img01.jpg and so on, registers the copies with the application and the media scanner, then
 * starts the editor.
 */
package com.ValvoTix.Activity;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.ValvoTix.MyApplication;

import app.ads.AdHelper;
import app.ads.PathHelper;
import app.listener.EmptyScanListener;
import app.listener.GalleryBackClick;
import app.listener.GalleryDeselectClick;
import app.listener.GalleryFolderClick;
import app.listener.GalleryPortraitClick;
import app.listener.GallerySelectClick;
import app.video.model.GalleryFolder;
import app.model.GalleryItem;
import app.model.SelectedItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class GalleryActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Static and set in onCreate, so code outside this class can reach the running gallery;
     * onDestroy clears it only if it still points at the instance being destroyed.
     */
    public static Activity activity;
    public Boolean folderfound = false;
    /**
     * Static list of folders built by onLoadFinished, which is indexed by position by both grid
     * adapters, so its order must stay fixed while a folder's images are on screen.
     */
    public static ArrayList<GalleryFolder> folderList = new ArrayList();
    public GridView gv_folder;
    public GridView gv_image;
    public MyApplication application;
    /**
     * Photos picked so far, in pick order; onCreate replaces it with an empty list, so each new
     * gallery starts with no selection, and methodPortrait copies in this order.
     */
    public static ArrayList<SelectedItem> selectedDataItem = new ArrayList();
    public static ImageRecyclerAdapter imageRecyclerAdapter;
    public static RecyclerView recyclerView;
    public static TextView tv_count;
    public static TextView tv_title;
    public ImageAdapter imageAdapter;
    public ImageView iv_back;
    public CardView iv_next;
    /**
     * Pixel gap used for both horizontal and vertical spacing of the two three-column grids.
     */
    public int px = 5;
    public FolderAdapter folderAdapter;

    /**
     * Adapter for gv_folder with one cell per entry of folderList, showing a thumbnail, the
     * folder's name and its image count.
     */
    public class FolderAdapter extends BaseAdapter {
        public final GalleryActivity outer = GalleryActivity.this;
        public LayoutInflater inflater;

        public FolderAdapter() {
            this.inflater = LayoutInflater.from(GalleryActivity.this.getApplicationContext());
        }

        public int getCount() {
            return folderList.size();
        }

        /**
         * Returns the position itself (boxed) rather than the folder; callers look the folder up
         * in folderList.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.adepter_folder, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
                viewHolder.folder_name = (TextView) convertView.findViewById(R.id.tv_foldername);
                viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // items.get(0) is safe because onLoadFinished creates a folder only together with its
            // first image, and with the newest-first sort that first item is the folder's most
            // recent photo.
            com.bumptech.glide.Glide.with(GalleryActivity.this.getApplicationContext()).load(folderList.get(position).items.get(0).path).into(viewHolder.imageView);
            Log.e("getView", folderList.get(position).items.get(0).path);
            try {

                File folder = new File(folderList.get(position).path);
                viewHolder.folder_name.setText(folder.getName());
                viewHolder.tv_count.setText("" + folderList.get(position).items.size());
                // A new GalleryFolderClick is bound on every getView call because recycled cells
                // move between positions; it receives this adapter, the position and the folder
                // File.
                convertView.setOnClickListener(new GalleryFolderClick(this, position, folder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView folder_name;
            public TextView tv_count;

            public ViewHolder() {
            }
        }
    }

    /**
     * Adapter for gv_image that lists the images of the single folder at index pos in folderList.
     */
    public class ImageAdapter extends BaseAdapter {
        public final GalleryActivity outer = GalleryActivity.this;
        public LayoutInflater inflater;
        /**
         * Index into folderList fixed at construction; getCount, getItem and getView all read that
         * folder.
         */
        public int pos = 0;

        public ImageAdapter(int position) {
            this.pos = position;
            this.inflater = LayoutInflater.from(GalleryActivity.this);
        }

        public int getCount() {
            return folderList.get(pos).items.size();
        }

        public Object getItem(int position) {
            return folderList.get(pos).items.get(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageCellHolder imageCellHolder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.adepter_image, parent, false);
                imageCellHolder = new ImageCellHolder();
                imageCellHolder.thumbImage = (ImageView) convertView.findViewById(R.id.imageview);
                imageCellHolder.select = (ImageView) convertView.findViewById(R.id.lv_selected);
                imageCellHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
                convertView.setTag(imageCellHolder);
            } else {
                imageCellHolder = (ImageCellHolder) convertView.getTag();
            }
            try {
                com.bumptech.glide.Glide.with(GalleryActivity.this).load(folderList.get(pos).items.get(position).path).into(imageCellHolder.thumbImage);
                // A selectionNumber of 0 marks an unpicked image and shows the empty round badge;
                // any other value is printed on the filled badge, e.g. 3 shows "3".
                if (folderList.get(pos).items.get(position).selectionNumber == 0) {
                    imageCellHolder.select.setImageDrawable(GalleryActivity.this.getResources().getDrawable(R.drawable.round_unselect));
                    imageCellHolder.tv_count.setText("");
                } else {
                    imageCellHolder.tv_count.setText("" + folderList.get(pos).items.get(position).selectionNumber);
                    imageCellHolder.select.setImageDrawable(GalleryActivity.this.getResources().getDrawable(R.drawable.roundselect));
                }
                // GallerySelectClick gets the adapter, the position and this cell's holder, so it
                // can update the badge of the tapped cell.
                convertView.setOnClickListener(new GallerySelectClick(this, position, imageCellHolder));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        public class ImageCellHolder {
            public ImageView select;
            public ImageView thumbImage;
            public TextView tv_count;

        }


    }

    /**
     * RecyclerView adapter for the strip of picked photos, backed directly by the static
     * selectedDataItem, so its count follows that list's size.
     */
    public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.RecyclerImageHolder> {
        public final GalleryActivity outer = GalleryActivity.this;
        public ImageRecyclerAdapter() {
        }

        @Override
        public RecyclerImageHolder onCreateViewHolder(ViewGroup parent, int type) {

            return new RecyclerImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_image_recycle, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerImageHolder holder, int position) {
            try {
                com.bumptech.glide.Glide.with(GalleryActivity.this.getApplicationContext()).load(selectedDataItem.get(position).getImagePath()).into(holder.imageView);
                // Each bound image gets a GalleryDeselectClick for its current position.
                holder.imageView.setOnClickListener(new GalleryDeselectClick(this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return selectedDataItem.size();
        }

        class RecyclerImageHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public RecyclerImageHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imageview);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gallery);
        this.application = MyApplication.instance;
        activity = this;
        AdHelper.loadBanner(this);
        this.gv_folder = (GridView) findViewById(R.id.gridview);
        this.gv_image = (GridView) findViewById(R.id.gridview_sub);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Reset here, before the adapters are created, so the strip starts empty.
        selectedDataItem = new ArrayList();
        this.gv_folder.setNumColumns(3);
        this.gv_image.setNumColumns(3);
        this.gv_folder.setHorizontalSpacing(px);
        this.gv_image.setHorizontalSpacing(px);
        this.gv_folder.setVerticalSpacing(px);
        this.gv_image.setVerticalSpacing(px);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_next = (CardView) findViewById(R.id.iv_next);
        // Loader id 0 with no arguments; the framework calls onCreateLoader and later delivers
        // rows to onLoadFinished.
        getLoaderManager().initLoader(0, null, this);
        // Orientation 0 is horizontal, so picked photos line up side by side.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        recyclerView.addItemDecoration(new SpacingDecoration(10));
        imageRecyclerAdapter = new ImageRecyclerAdapter();
        recyclerView.setAdapter(imageRecyclerAdapter);
        tv_title.setText("Gallery");
        iv_back.setOnClickListener(new GalleryBackClick(this));
        iv_next.setOnClickListener(new GalleryPortraitClick(this));
    }

    /**
     * Accepts between 2 and 50 photos, e.g. one photo shows the "at least 2" toast and 51 shows
     * "Max 50", each returning without copying anything.
     */
    public final void methodPortrait() {
        if (selectedDataItem.size() < 2) {
            Toast.makeText(this, "Please Add atleast 2 Images", Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedDataItem.size() > 50) {
            Toast.makeText(this, "Max 50 Images", Toast.LENGTH_SHORT).show();
            return;
        }
        int i;
        // Removes the application's previous selection from the last index down, so each removal
        // leaves the remaining indices valid.
        for (i = this.application.getSelectedImages().size() - 1; i >= 0; i--) {
            this.application.removeSelectedImage(i);
        }
        File dest_dir = new File(PathHelper.baseDir, ".SelectedImage");
        if (!dest_dir.exists()) {
            dest_dir.mkdirs();
        }
        // Empties the working folder so copies left from an earlier run cannot mix with the new
        // set.
        clearInternalDirectory(dest_dir);
        int abb = 0;
        ArrayList<String> Filepath = new ArrayList();
        // copy every selected image into the working folder as img00.jpg, img01.jpg, ...
        for (i = 0; i < selectedDataItem.size(); i++) {
            File src = new File(selectedDataItem.get(abb).path);
            // The two-digit pattern gives img00.jpg for i = 0 and img07.jpg for i = 7; with at
            // most 50 photos the names always have two digits and sort in selection order.
            File dest = new File(dest_dir, String.format("img%02d.jpg", i));
            Filepath.add(dest.getAbsolutePath());
            GalleryItem imageModel = new GalleryItem();
            imageModel.path = dest.getAbsolutePath();
            this.application.addSelectedImage(imageModel);
            // On an IOException the copy is logged and left out of Filepath and the application's
            // selection, so the next screen gets only whole copies.
            try (FileInputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {
                // Copies in 1024-byte chunks; read returns -1 at end of file, which the len <= 0
                // test turns into the loop exit.
                byte[] buf = new byte[1024];
                while (true) {
                    int len = in.read(buf);
                    if (len <= 0) {
                        break;
                    }
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                Filepath.remove(dest.getAbsolutePath());
                this.application.getSelectedImages().remove(imageModel);
                dest.delete();
            }
            abb++;
        }
        // Only paths that copied successfully are passed, so the media scanner indexes the new
        // files in the working folder.
        scanFiles(Filepath.toArray(new String[Filepath.size()]));
        startActivity(new Intent(getApplicationContext(), ImageEditActivity.class));
    }

    /**
     * Static entry point that GalleryPortraitClick can call with the activity to run the copy
     * step.
     */
    public static void startPortrait(GalleryActivity activity) {
        activity.methodPortrait();
    }

    /**
     * Deletes each entry directly inside the directory, without recursing into subdirectories.
     */
    public void clearInternalDirectory(File directory) {
        for (File c : directory.listFiles()) {
            c.delete();
        }
    }

    /**
     * EmptyScanListener is passed as the completion callback; scanning runs asynchronously, so
     * startActivity does not wait for it.
     */
    public void scanFiles(String[] paths) {
        MediaScannerConnection.scanFile(this, paths, null, new EmptyScanListener(this));
    }

    protected void onDestroy() {
        // The static views and activity are let go, unless a newer gallery has taken them.
        if (activity == this) {
            activity = null;
            imageRecyclerAdapter = null;
            recyclerView = null;
            tv_count = null;
            tv_title = null;
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        // Back leaves the screen only from the folder grid; from an open folder it hides gv_image,
        // shows gv_folder again and restores the "Gallery" title.
        if (this.gv_folder.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            try {
                tv_title.setText("Gallery");
                this.gv_image.setVisibility(View.GONE);
                this.gv_folder.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection returns all columns of external images, newest first by date_added;
        // onLoadFinished reads the "_data" path column.
        return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_added DESC");
    }

    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Rebuilds folderList by grouping each image path under its parent directory, keeping folders
     * in order of first appearance. For rows /a/x.jpg, /b/y.jpg, /a/z.jpg the result is /a with x
     * and z, then /b with y.
     */
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        // Skipped while a folder's images are shown, because ImageAdapter holds an index into
        // folderList that a rebuild could point at another folder.
        if (this.gv_image.getVisibility() == View.GONE) {
            this.folderList = new ArrayList();
            int columnIndexData = c.getColumnIndexOrThrow("_data");
            this.folderfound = false;
            int pos = 0;
            // group the images by their parent folder
            while (c.moveToNext()) {
                try {
                    String path = c.getString(columnIndexData);
                    File folder = new File(c.getString(c.getColumnIndexOrThrow("_data")));
                    folder = folder.getParentFile();
                    int i = 0;
                    // Linear search for an existing entry with the same absolute path; folderfound
                    // and pos are recomputed for each row.
                    while (i < this.folderList.size()) {
                        if (this.folderList.get(i).path.equals(folder.getAbsolutePath())) {
                            this.folderfound = true;
                            pos = i;
                            break;
                        } else {
                            this.folderfound = false;
                            i++;
                        }
                    }
                    // The existing items are copied into a new list with the new image appended,
                    // and that list replaces the folder's items.
                    if (this.folderfound) {
                        ArrayList<GalleryItem> imageModels = new ArrayList();
                        GalleryItem imageModel = new GalleryItem();
                        imageModel.path = path;
                        imageModel.selectionNumber = 0;
                        imageModels.addAll(this.folderList.get(pos).items);
                        imageModels.add(imageModel);
                        this.folderList.get(pos).items = imageModels;
                    } else {
                        ArrayList<GalleryItem> imageModels2 = new ArrayList();
                        GalleryItem imageModel2 = new GalleryItem();
                        imageModel2.path = path;
                        imageModel2.selectionNumber = 0;
                        imageModels2.add(imageModel2);
                        GalleryFolder folderModel = new GalleryFolder();
                        folderModel.path = folder.getAbsolutePath();
                        folderModel.items = imageModels2;
                        this.folderList.add(folderModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A new FolderAdapter is set on every completed load, so gv_folder shows the freshly
            // built folderList.
            this.folderAdapter = new FolderAdapter();
            this.gv_folder.setHorizontalSpacing(this.px);
            this.gv_folder.setVerticalSpacing(this.px);
            this.gv_folder.setNumColumns(3);
            tv_title.setText("Gallery");
            this.gv_folder.setAdapter(this.folderAdapter);

        }
    }

    /**
     * Gives every cell in the selected-photos strip the same margin on all four sides.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With spacing 10 each side gets 10 px, so two neighbouring photos end up 20 px apart.
            outRect.set(0, 0, 0, 0);
            int i = this.spacing;
            outRect.set(i, i, i, i);
        }
    }

}
