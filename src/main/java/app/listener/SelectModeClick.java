/*
 * Toggles selection mode on the creation screen. Turning it on shows the delete button; turning it
 * off hides it and removes every video found in allVideos from the selection.
 */
package app.listener;

import android.view.View;

import com.ValvoTix.Activity.CreationActivity;

import app.ads.AdHelper;

public class SelectModeClick implements View.OnClickListener {

    public final CreationActivity activity;

    public SelectModeClick(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdHelper.animateBounce(activity.cancelButton);
        if (!activity.selectionMode) {
            activity.selectionMode = true;
            activity.deleteButton.setVisibility(View.VISIBLE);
        } else {
            activity.selectionMode = false;
            activity.selectedVideos.removeAll(activity.allVideos);
            activity.deleteButton.setVisibility(View.GONE);
        }
        // The adapter is refreshed only when allVideos is not empty, so an empty list skips the
        // redraw.
        if (activity.allVideos.size() != 0) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
