/*
 * Shows a font preview list. Each entry of the string array is an asset path that is loaded as a
 * Typeface and applied to the row's sample text, which is inflated from item_font1.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import picshow.moviemaker.photoslideshowmaker.R;

public class FontAdapter extends BaseAdapter {
    public Context context;
    public String[] fonts;

    public FontAdapter(String[] fonts, Context context) {
        this.fonts = fonts;
        this.context = context;
        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per font path.
        return this.fonts.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // A new row is inflated on every call, and the font file is loaded from the assets
            // again each time; createFromAsset throws a RuntimeException if the path is not found.
            view = layoutInflater.inflate(R.layout.item_font1, null);
            ((TextView) view.findViewById(R.id.txtFont)).setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[i]));
        }
        // If no inflater service was found, the view passed in is returned as is, which may be
        // null.
        return view;
    }
}
