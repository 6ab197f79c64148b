/*
 * Backs a background-color picker grid with an int array of colors. Each cell is inflated from
 * item_bgcolor, and its image is tinted with that position's color. Position 0 is reserved for a
 * transparent-background tile.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import picshow.moviemaker.photoslideshowmaker.R;

public class ColorGridAdapter extends BaseAdapter {
    public Activity activity;
    public int[] colors;

    public ColorGridAdapter(int[] colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
        LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // The count includes the slot at position 0, so the array's first entry still takes up a
        // cell even though its color is never applied.
        return this.colors.length;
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
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = null;
        if (layoutInflater != null) {
            // Each call inflates a new cell, so the view argument passed in is never reused.
            inflate = layoutInflater.inflate(R.layout.item_bgcolor, null);
            ImageView imageView = inflate.findViewById(R.id.imgBg);

            // Position 0 shows the bgtrans drawable and gets no filter, while position 3 is tinted
            // with colors[3].
            if (i == 0) {
                imageView.setImageResource(R.drawable.bgtrans);
            } else {
                imageView.setColorFilter(this.colors[i]);
            }
            Display display = this.activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            imageView.requestLayout();
        } else {
            // If no inflater service is available, the call fails instead of returning a cell.
            throw new AssertionError();
        }

        return inflate;
    }
}
