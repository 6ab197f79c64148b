// Stand-in for androidx.loader.app.LoaderManager (AndroidX Loader).
package androidx.loader.app;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.loader.content.Loader;

import java.util.Map;
import java.util.WeakHashMap;

/** One manager per owner; a loader id started once is reused, its data handed on again. */
public class LoaderManager {
    static final Map<Object, LoaderManager> managers = new WeakHashMap<>();
    final SparseArray<Loader<?>> loaders = new SparseArray<>();

    public static LoaderManager getInstance(Object owner) {
        LoaderManager manager = managers.get(owner);
        if (manager == null) {
            manager = new LoaderManager();
            managers.put(owner, manager);
        }
        return manager;
    }

    /**
     * No main-thread check is made here, where the library throws IllegalStateException;
     * onLoaderReset is never called.
     */
    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, Bundle args, final LoaderCallbacks<D> callback) {
        Loader<D> loader = (Loader<D>) loaders.get(id);
        if (loader == null) {
            loader = callback.onCreateLoader(id, args);
            loaders.put(id, loader);
            loader.startLoading(callback::onLoadFinished);
        } else if (loader.isLoaded()) {
            callback.onLoadFinished(loader, loader.getData());
        }
        return loader;
    }

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }
}
