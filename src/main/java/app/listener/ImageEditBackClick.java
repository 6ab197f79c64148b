/*
 * Closes the image edit screen by finishing its activity when the attached view is clicked.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.ImageEditActivity;

public class ImageEditBackClick implements View.OnClickListener {
    public final ImageEditActivity activity;

    public ImageEditBackClick(ImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
