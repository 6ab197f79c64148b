/*
 * Handles a tap on one creation-list item: in selection mode it toggles the item in the activity's
 * selected set, otherwise it opens the item's file in VideoViewActivity. The adapter and position
 * are fixed when the listener is built, so the position must still index the activity's displayed
 * list when the click arrives.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.ValvoTix.Activity.CreationActivity;
import com.ValvoTix.Activity.CreationActivity.VideoAdapter;
import com.ValvoTix.Activity.VideoViewActivity;

public class CreationItemClick implements View.OnClickListener {

    public final VideoAdapter holder;
    public final int position;

    public CreationItemClick(VideoAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CreationActivity activity = holder.outer;
        if (activity.selectionMode) {
            // Membership uses the item's equals, so each click flips the item between selected and
            // not selected.
            if (activity.selectedVideos.contains(activity.displayedItems.get(position))) {
                activity.selectedVideos.remove(activity.displayedItems.get(position));
            } else {
                activity.selectedVideos.add(activity.displayedItems.get(position));
            }
            // Only this row is rebound, so it redraws with its new selection state.
            holder.notifyItemChanged(position);
            // The delete button is shown after every toggle, whether the item was added or
            // removed.
            holder.outer.deleteButton.setVisibility(View.VISIBLE);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), VideoViewActivity.class);
            // The receiving activity gets the file path under the key "filepath".
            intent.putExtra("filepath", holder.outer.displayedItems.get(position).path);
            intent.putExtra("backpressed", true);
            holder.outer.startActivity(intent);
        }
    }
}
