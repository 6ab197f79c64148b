/*
 * Applies a seconds-per-slide choice from the preview screen's duration list. The value is stored
 * on the activity and passed to the application, the tapped row's label turns white, the static
 * TextSettings size and count are set from the value, and then the video is regenerated and the
 * list redrawn.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.Activity.PreviewActivity.DurationAdapter;
import com.ValvoTix.Activity.PreviewActivity.DurationAdapter.DurationHolder;

import app.config.TextSettings;

import picshow.moviemaker.photoslideshowmaker.R;

public class PreviewSizeClick implements View.OnClickListener {

    public final DurationAdapter holder;
    public final float size;
    public final DurationHolder viewHolder;

    public PreviewSizeClick(DurationAdapter holder, float size, DurationHolder viewHolder) {
        this.holder = holder;
        this.size = size;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {

        PreviewActivity activity = holder.outer;
        activity.secondsPerSlide = size;
        activity.app.setSecondsPerSlide(activity.secondsPerSlide);
        viewHolder.labelView.setTextColor(holder.outer.getResources().getColor(R.color.white));

        // Text settings follow the chosen seconds per slide
        // Exact float equality: any other value, such as 3.5 or 5.0, keeps the previous
        // TextSettings.
        if (size == 1.0f || size == 1.5f) {
            // For example, a choice of 2.5 falls in the second branch and sets size 30 and count
            // 10.
            TextSettings.size = 22.0f;
            TextSettings.count = 9;
        } else if (size == 2.0f || size == 2.5f) {
            TextSettings.size = 30.0f;
            TextSettings.count = 10;
        } else if (size == 3.0f) {
            TextSettings.size = 36.0f;
            TextSettings.count = 9;
        } else if (size == 4.0f) {
            TextSettings.size = 38.0f;
            TextSettings.count = 8;
        }
        // TextSettings are updated before regenerateVideoOf is called, so any read of them during
        // regeneration sees the new values.
        PreviewActivity.regenerateVideoOf(holder.outer);
        holder.notifyDataSetChanged();
    }
}
