package android.support.v4.b;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.c.m;
import android.support.v4.content.Loader;

/** Stand-in for the shrunk support library's LoaderManager, handing on to the real one. */
public class ac {

    private final LoaderManager manager;

    ac(LoaderManager manager) {
        this.manager = manager;
    }

    /** initLoader. */
    public <D> void a(int id, Bundle args, a<D> callbacks) {
        manager.initLoader(id, args, callbacks(callbacks));
    }

    /** restartLoader. */
    public <D> void b(int id, Bundle args, a<D> callbacks) {
        manager.restartLoader(id, args, callbacks(callbacks));
    }

    private static <D> LoaderManager.LoaderCallbacks<D> callbacks(final a<D> callbacks) {
        return new LoaderManager.LoaderCallbacks<D>() {
            @SuppressWarnings("unchecked")
            @Override
            public Loader<D> onCreateLoader(int id, Bundle args) {
                return (Loader<D>) callbacks.a(id, args);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onLoadFinished(Loader<D> loader, D data) {
                callbacks.a((m<D>) loader, data);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onLoaderReset(Loader<D> loader) {
                callbacks.a((m<D>) loader);
            }
        };
    }

    /** LoaderCallbacks: create, finished and reset. */
    public interface a<D> {
        m<D> a(int id, Bundle args);

        void a(m<D> loader, D data);

        void a(m<D> loader);
    }
}
