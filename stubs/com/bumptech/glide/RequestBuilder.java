// Stand-in for com.bumptech.glide.RequestBuilder (Glide image loader).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Decodes a file path (an image, or a video's first frame), resource id, Uri or http URL into an
 * ImageView or a Target. Local models are decoded at once; URLs are fetched on a background
 * thread and delivered on the main thread. Only the latest request for a view or target is
 * delivered.
 */
public class RequestBuilder {
    private static final Map<Object, RequestBuilder> latest = new WeakHashMap<>();

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private RequestListener listener;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder listener(RequestListener listener) {
        this.listener = listener;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        // The options are ignored here, whereas Glide applies settings such as placeholders,
        // transformations, size overrides and caching from them.
        return this;
    }

    public void into(ImageView view) {
        view.setImageDrawable(null);
        start(view);
    }

    public void into(Target target) {
        start(target);
    }

    private void start(Object target) {
        latest.put(target, this);
        String name = String.valueOf(model);
        if (name.startsWith("http://") || name.startsWith("https://")) {
            new Thread(() -> {
                Object resource = null;
                Exception error = null;
                try {
                    resource = decode(name);
                } catch (Exception e) {
                    error = e;
                }
                Object result = resource;
                Exception failure = error;
                new Handler(Looper.getMainLooper()).post(() -> deliver(target, result, failure, DataSource.REMOTE));
            }).start();
        } else {
            try {
                // Local models are decoded right away on the calling thread and delivered before
                // into returns, unlike Glide, which decodes off the main thread and delivers
                // later.
                deliver(target, decode(name), null, DataSource.LOCAL);
            } catch (Exception e) {
                deliver(target, null, e, DataSource.LOCAL);
            }
        }
    }

    private Object decode(String name) throws Exception {
        if (model instanceof Integer) {
            int id = (Integer) model;
            if (!asBitmap) {
                return context.getDrawable(id);
            }
            return checked(BitmapFactory.decodeResource(context.getResources(), id));
        }
        Bitmap bitmap;
        if (name.startsWith("http://") || name.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(name).openConnection();
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                connection.disconnect();
            }
        } else if (name.startsWith("file:///android_asset/")) {
            try (InputStream in = context.getAssets().open(name.substring("file:///android_asset/".length()))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else if (model instanceof Uri || name.contains("://")) {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(name))) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        } else {
            // Images are decoded at full size here, whereas Glide downsamples them to the target's
            // size.
            bitmap = BitmapFactory.decodeFile(name);
            if (bitmap == null) {
                // Not an image: a video file gives its first frame.
                try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                    retriever.setDataSource(name);
                    bitmap = retriever.getFrameAtTime();
                }
            }
        }
        checked(bitmap);
        return asBitmap ? bitmap : new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap checked(Bitmap bitmap) throws GlideException {
        if (bitmap == null) {
            throw new GlideException("Cannot decode " + model, null);
        }
        return bitmap;
    }

    private void deliver(Object target, Object resource, Exception error, DataSource source) {
        if (latest.get(target) != this) {
            return;
        }
        latest.remove(target);
        Target glideTarget = target instanceof Target ? (Target) target : null;
        if (resource == null) {
            if (listener != null) {
                GlideException e = error instanceof GlideException ? (GlideException) error : new GlideException("Load failed for " + model, error);
                listener.onLoadFailed(e, model, glideTarget, true);
            }
            // On failure only the listener hears of it, and its return value is ignored; Glide
            // would also call the target's onLoadFailed when the listener returns false.
            return;
        }
        if (listener != null && listener.onResourceReady(resource, model, glideTarget, source, true)) {
            return;
        }
        if (glideTarget != null) {
            glideTarget.onResourceReady(resource, null);
        } else if (resource instanceof Bitmap) {
            ((ImageView) target).setImageBitmap((Bitmap) resource);
        } else {
            ((ImageView) target).setImageDrawable((Drawable) resource);
        }
    }
}
