/*
 * Lists every question whose favorite column is 1 and opens a FavoritesFragment for the tapped
 * one. onCreateView gives the adapter no cursor and starts loader 1. onCreateLoader queries the
 * questions table off the main thread, onLoadFinished swaps the result into the adapter and hides
 * the progress indicator, and onLoaderReset detaches it. The fragment registers itself as the
 * detail page's listener, so reloadData can restart the loader when a favorite changes.
 */
package com.evmevex.bcsexam.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evmevex.bcsexam.FavoriteChangeListener;
import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.ads.BannerAds;
import com.evmevex.bcsexam.base.BaseFragment;
import com.google.android.gms.ads.AdView;

public class FavoritesListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, FavoriteChangeListener {

    private ListView favoriteList;
    private SimpleCursorAdapter adapter;
    /**
     * Pairs with columnNames by index: the "question" column is shown in the R.id.qus view of each
     * fav_item row.
     */
    private int[] viewIds = new int[]{R.id.qus};
    private String[] columnNames = new String[]{"question"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_layout, container, false);

        setTitle("Favorite Questions");

        AdView adView = (AdView) view.findViewById(R.id.adView);
        BannerAds.loadBanner(adView);

        favoriteList = (ListView) view.findViewById(R.id.listView);
        // Starts with a null cursor, so the list stays empty until onLoadFinished supplies one.
        adapter = new SimpleCursorAdapter(getActivity(), R.layout.fav_item, null, columnNames, viewIds,
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        favoriteList.setAdapter(adapter);

        favoriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Cursor cursor = adapter.getCursor();
                // List positions match cursor rows one to one, so moving to the tapped position
                // selects that question's row.
                cursor.moveToPosition(position);

                FavoritesFragment favoritesFragment = new FavoritesFragment();
                favoritesFragment.listener = FavoritesListFragment.this;
                Bundle args = new Bundle();
                // Index 1 is _id only because the loader's projection is {"question", "_id"};
                // reordering that projection changes what is read here.
                args.putInt("QUESTION_ID", cursor.getInt(1));
                args.putInt("POSITION", position);
                // SIZE is the number of favorites at the moment of the tap.
                args.putInt("SIZE", cursor.getCount());
                favoritesFragment.setArguments(args);

                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_holder, favoritesFragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        getLoaderManager().initLoader(1, null, this);

        return view;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // initLoader passes a null Bundle and reloadData passes an empty one, so only the first
        // load shows the progress indicator.
        if (bundle == null) showProgress();

        return new CursorLoader(getActivity()) {

            @Override
            public Cursor loadInBackground() {
                return databaseHelper.getReadableDatabase().query("questions", new String[]{"question", "_id"},
                        "favorite =1", null, null, null, null, null);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The result is applied only while isViewReady() is true.
        if (isViewReady()) {
            adapter.swapCursor(cursor);
            hideProgress();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Drops the adapter's reference to the cursor the loader is about to release.
        adapter.swapCursor(null);
    }

    @Override
    public void reloadData() {
        // Restarting discards the old cursor and runs the query again, so toggled favorites appear
        // or vanish from the list.
        getLoaderManager().restartLoader(1, new Bundle(), this);
    }
}
