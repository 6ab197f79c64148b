/*
 * RecyclerView adapter that shows a list of bitmaps, one per adapter_frame row, and reports taps
 * back to the hosting activity. Each bind attaches a fresh AdapterItemClickListener that carries
 * the row position and reads the bitmap from this adapter's list on click.
 */
package app.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class BitmapAdapter extends RecyclerView.Adapter {
    public ArrayList<Bitmap> bitmaps;
    public OnImageClickListener listener;

    public BitmapAdapter(Activity activity, ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
        // The activity itself becomes the listener, so it must implement OnImageClickListener or
        // this cast throws ClassCastException.
        this.listener = (OnImageClickListener) activity;
    }

    /**
     * Callback the hosting activity implements to receive the tapped position and its bitmap.
     */
    public interface OnImageClickListener {
        void onImageClick(int position, Bitmap s);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // Holders are marked non-recyclable, so a bound holder is not reused for another position.
        imageViewHolder.setIsRecyclable(false);
        imageViewHolder.imageView.setImageBitmap(bitmaps.get(position));
        imageViewHolder.imageView.setOnClickListener(new AdapterItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.bitmaps.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }
}
