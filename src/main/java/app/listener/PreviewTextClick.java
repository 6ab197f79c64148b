/*
 * Opens the text editor from the preview screen: it plays the bounce on the add text icon, hides
 * the frame controls, sets the icon's color filter to the transparent color and starts
 * TextnewActivity for a result.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.TextnewActivity;

import app.ads.AdHelper;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewTextClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewTextClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.addTextIcon);
        PreviewActivity.hideFrameControlsOf(activity);
        activity.addTextIcon.setColorFilter(activity.getResources().getColor(R.color.transparent));
        Intent intent = new Intent(activity, TextnewActivity.class);
        // The editor's result returns to the preview activity tagged with request code 5555.
        activity.startActivityForResult(intent, 5555);
    }
}
