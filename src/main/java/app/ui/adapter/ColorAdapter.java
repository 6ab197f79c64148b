/*
 * Backs a list or grid of color swatches with an int array of colors. Each row is inflated from
 * item_color1, and the row's image is tinted with the color at the same position.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import picshow.moviemaker.photoslideshowmaker.R;

public class ColorAdapter extends BaseAdapter {
    public Context context;
    public int[] colors;

    public ColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
        LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per array entry, so an empty array shows nothing.
        return colors.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as a boxed Integer, not the color value.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        // Each call inflates a new row, so the view argument passed in is never reused.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            view2 = layoutInflater.inflate(R.layout.item_color1, null);
            ImageView imageView = view2.findViewById(R.id.imgColor);

            // The color filter tints the image, so colors[2] = 0xFFFF0000 shows the swatch in red.
            imageView.setColorFilter(this.colors[i]);

        } else {
            // If no inflater service is available, the call fails instead of returning a row.
            throw new AssertionError();
        }

        return view2;
    }
}
