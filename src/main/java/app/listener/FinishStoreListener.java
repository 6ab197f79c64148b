package app.listener;

import android.view.View;

import com.ValvoTix.Activity.StickerStoreActivity;

public class FinishStoreListener implements View.OnClickListener {

    /**
     * Reference to the parent activity
     */
    public final StickerStoreActivity activity;

    /**
     * Create a new finish listener for the parent activity
     * @param activity The parent activity
     */
    public FinishStoreListener(StickerStoreActivity activity) {
        this.activity = activity;
    }

    /**
     * End the current activity to remove it from the stack
     * @param v The clicked view
     */
    @Override
    public void onClick(View v) {
        // Only the sticker store ends. Whatever activity is below it in the back stack is shown
        // next.
        activity.finish();
    }
}
