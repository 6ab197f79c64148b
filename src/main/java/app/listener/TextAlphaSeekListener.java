package app.listener;

import android.widget.SeekBar;

import com.ValvoTix.Activity.TextnewActivity;

public class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The parent activity view
     */
    public final TextnewActivity activity;

    /**
     * Create a new text alpha listener for the parent activity
     * @param activity The parent activity view
     */
    public TextAlphaSeekListener(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * Set the input text alpha from the seek bar progress
     * @param seekBar The selected seeker bar
     * @param i The slide value
     * @param b The track status
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Maps progress 0–255 to alpha 0–1, so progress 128 gives about 0.50. This also runs for
        // changes made in code, since b is not checked.
        activity.textInput.setAlpha(((float) i) / 255f);
        TextnewActivity textnew = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
