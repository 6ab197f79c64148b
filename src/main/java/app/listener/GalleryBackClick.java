/*
 * Back handling for the gallery: from the folder grid it closes the screen, otherwise it leaves
 * the image grid, shows the folder grid and resets the title to "Gallery".
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.GalleryActivity;

public class GalleryBackClick implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryBackClick(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Whether gv_folder is visible decides which of the two grids is on screen.
        if (activity.gv_folder.getVisibility() == View.VISIBLE) {
            activity.finish();
        } else {
            GalleryActivity.tv_title.setText("Gallery");
            activity.gv_image.setVisibility(View.GONE);
            activity.gv_folder.setVisibility(View.VISIBLE);
        }
    }
}
