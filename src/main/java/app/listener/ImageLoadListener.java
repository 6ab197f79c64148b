package app.listener;

import android.view.View;

import com.ValvoTix.Activity.MoreAppActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the holder's loader when the image request ends, whether it fails or succeeds.
 */
public class ImageLoadListener implements RequestListener {


    /**
     * The parent app holder
     */
    public final MoreAppActivity.AppAdapter.ViewHolder holder;

    /**
     * Create an App image loader for the parent adapter
     * @param appAdapter The parent app adapter
     * @param holder The parent app holder
     */
    public ImageLoadListener(MoreAppActivity.AppAdapter appAdapter, MoreAppActivity.AppAdapter.ViewHolder holder) {
        // The adapter argument is not kept. Only the holder is needed.
        this.holder = holder;
    }

    /**
     * Hide the loader when the image load fails
     * @param p0 The load exception
     * @param p1 The loader model
     * @param p2 The data target
     * @param p3 Model status
     * @return false to let the default handling go on
     */
    @Override
    public boolean onLoadFailed(GlideException p0, Object p1, Target p2, boolean p3) {
        // The loader is also hidden on failure, so it does not stay visible after a load that
        // fails.
        holder.loader.setVisibility(View.GONE);
        return false;
    }

    /**
     * Hide the loader when the image is ready
     * @param p0 The app resource
     * @param p1 The loader model
     * @param p2 The loading target
     * @param p3 The source of the data view
     * @param p4 The resource origin
     * @return false to let the default handling go on
     */
    @Override
    public boolean onResourceReady(Object p0, Object p1, Target p2, DataSource p3, boolean p4) {
        holder.loader.setVisibility(View.GONE);
        return false;
    }
}
