/*
 * Click handler bound to one adapter row; it forwards the row's position and bitmap to the
 * adapter's image-click listener.
 */
package app.sticker;

import android.view.View;

public class AdapterItemClickListener implements View.OnClickListener{

    public final BitmapAdapter adapter;
    public final int position;

    public AdapterItemClickListener(BitmapAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The bitmap is read from the adapter's list when the row is clicked, not when it is
        // bound.
        adapter.listener.onImageClick(position, adapter.bitmaps.get(position));
    }
}
