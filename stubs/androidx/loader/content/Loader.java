// Stand-in for androidx.loader.content.Loader (AndroidX Loader).
package androidx.loader.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads its data once the caller's turn on the main thread is over, then hands it to the listener. */
public abstract class Loader<D> {
    final Context context;
    boolean loaded;
    D data;

    public Loader(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public abstract D loadInBackground();

    public void startLoading(OnLoadCompleteListener<D> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            data = loadInBackground();
            loaded = true;
            listener.onLoadComplete(this, data);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public D getData() {
        return data;
    }

    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(Loader<D> loader, D data);
    }
}
