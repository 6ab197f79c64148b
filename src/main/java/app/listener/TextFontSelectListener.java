package app.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.ValvoTix.Activity.TextnewActivity;

public class TextFontSelectListener implements AdapterView.OnItemClickListener {

    /**
     * Reference to the parent activity
     */
    public final TextnewActivity activity;

    /**
     * Create a new font selection listener for the parent activity
     * @param activity The parent activity view
     */
    public TextFontSelectListener(TextnewActivity activity) {
        this.activity = activity;
    }

    /**
     * Change the input text font with the selected font file
     * @param adapterView The inflated view container of the selector view
     * @param view        The inflated view of the font item
     * @param i           The position of the font file selected
     * @param l           The row id of the item
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextnewActivity textnew = activity;
        // fontFiles holds asset paths in the same order as the adapter. A new Typeface is loaded
        // on every click, and a missing asset makes createFromAsset throw.
        textnew.textInput.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fonts[i]));
    }
}
