/*
 * Opens one folder from the gallery's folder grid: it builds a fresh ImageAdapter for the folder's
 * position, hides the folder grid, titles the screen with the folder's name and shows the image
 * grid with that adapter.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.GalleryActivity;
import com.ValvoTix.Activity.GalleryActivity.FolderAdapter;

import java.io.File;

public class GalleryFolderClick implements View.OnClickListener {
    public final FolderAdapter holder;
    public final int position;
    public final File file;

    public GalleryFolderClick(FolderAdapter holder, int position, File file) {
        this.holder = holder;
        this.position = position;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        try {
            // The adapter is stored on the activity, where GalleryDeselectClick compares its pos
            // with a removed entry's folder index.
            holder.outer.imageAdapter = holder.outer.new ImageAdapter(position);
            holder.outer.gv_folder.setVisibility(View.GONE);
            GalleryActivity.tv_title.setText(file.getName());
            holder.outer.gv_image.setAdapter(holder.outer.imageAdapter);
            holder.outer.gv_image.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
