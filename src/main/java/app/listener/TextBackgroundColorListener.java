package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ValvoTix.Activity.TextnewActivity;

public class TextBackgroundColorListener implements AdapterView.OnItemClickListener {
    /**
     * The parent activity view
     */
    public final TextnewActivity activity;

    /**
     * Create a new text background color listener for the activity
     * @param activity The parent activity view
     */
    public TextBackgroundColorListener(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * Set the input text background color to the color at the selected index
     * @param adapterView The inflated view of the item selector
     * @param view The inflated layout item view
     * @param i The position of the color item selected
     * @param l The row id of the item
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes textBgColors directly. The adapter's items must be in the same
        // order and no more numerous than that array.
        activity.textInput.setBackgroundColor(TextnewActivity.textBgColors[i]);
    }
}
