/*
 * RecyclerView adapter that lists sticker image files by path and, when one is tapped, adds it as
 * a new sticker view on the preview screen. Binding decodes each file into a bitmap and stores the
 * path as the row's tag. A single click handler, this adapter itself, serves every row and reads
 * the path back from the tag. A click does nothing until listener is set, and the listener must be
 * a PreviewListenerHolder, through which the preview activity is reached.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ValvoTix.Activity.PreviewActivity;
import com.ValvoTix.TextStrickers.ClgSingleFingerView;

import app.listener.PreviewListenerHolder;
import app.ads.AppUtils;

import java.io.File;
import java.util.ArrayList;

import picshow.moviemaker.photoslideshowmaker.R;

public class StickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public ArrayList<String> stickerPaths;
    public OnStickerClickListener listener = null;

    public StickerAdapter(ArrayList<String> bitmaps, Context context) {
        this.stickerPaths = bitmaps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        // Every row shares this adapter as its click handler, and the row's identity comes from
        // the view tag set in onBindViewHolder.
        inflate.setOnClickListener(this);
        return new StickerViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StickerViewHolder bh = (StickerViewHolder) holder;
        File imgFile = new File(stickerPaths.get(position));
        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
        bh.imageView.setImageBitmap(myBitmap);
        // This path tag is what onClick reads to know which sticker file was tapped.
        bh.itemView.setTag(stickerPaths.get(position));
    }

    @Override
    public int getItemCount() {
        return this.stickerPaths.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_sticker);
        }
    }

    @Override
    public void onClick(View v) {
        if (this.listener != null) {
            String tag = (String) v.getTag();
            PreviewListenerHolder previewListener = (PreviewListenerHolder) listener;
            Log.e(PreviewActivity.getTag(previewListener.activity), "Sticker ==> " + tag);
            File imgFile = new File(tag);
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            // Playback is paused before the preview's sticker layer is changed.
            previewListener.activity.playback.pausePlayback();

            // Inflate a new sticker view into the preview and register it
            FrameLayout tempFm = (FrameLayout) previewListener.activity.inflater.inflate(R.layout.raw_image_sticker, previewListener.activity.imageContainer);
            previewListener.activity.topSticker = (ClgSingleFingerView) tempFm.getChildAt(tempFm.getChildCount() - 1);
            // The tag index is the list size before the add, which is the index the sticker will
            // take; with two stickers already present, it gets index 2.
            previewListener.activity.topSticker.setTag(new StickerTag(AppUtils.stickers.size(), ""));

            AppUtils.stickers.add(new StickerViewIndex(previewListener.activity.topSticker , AppUtils.stickers.size()));
            AppUtils.stickers.size();
            BitmapDrawable dr = new BitmapDrawable(previewListener.activity.getResources(), myBitmap);

            previewListener.activity.topSticker.setDrawable(dr);

            // Every sticker, including the new one, hides its buttons, and then only the new top
            // sticker shows its own, so the new sticker is the one with visible controls.
            for (int i = 0; i < AppUtils.stickers.size(); i++) {
                AppUtils.stickers.get(i).view.hideButtons();
            }
            previewListener.activity.topSticker.showButtons();
        }
    }

    /**
     * This interface declares no methods; onClick casts the listener to PreviewListenerHolder to
     * reach the preview activity.
     */
    public interface OnStickerClickListener {
    }
}
