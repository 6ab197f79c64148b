package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.ValvoTix.Activity.TextnewActivity;

public class TextColorSelectListener implements AdapterView.OnItemClickListener {

    /**
     * Reference to the parent activity
     */
    public final TextnewActivity activity;

    /**
     * Create a new color selector for the parent activity
     * @param activity The parent activity view
     */
    public TextColorSelectListener(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * Set the input text and input text hint(hidden text) color to the selected color
     * @param adapterView The inflated color selector view
     * @param view The inflated color item view
     * @param i The position of the selected item
     * @param l The row id of the item
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Text and hint get the same color, so an empty field's hint shows the chosen color as
        // well. The position must be a valid index in textColors.
        activity.textInput.setTextColor(TextnewActivity.textColors[i]);
        activity.textInput.setHintTextColor(TextnewActivity.textColors[i]);
    }
}
