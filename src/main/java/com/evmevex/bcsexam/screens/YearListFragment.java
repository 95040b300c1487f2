/*
 * Lists the rows of the question_year table by name; tapping one opens a QuestionPagerFragment for
 * that set. The list loads through loader 1: onCreateLoader queries off the main thread,
 * onLoadFinished swaps the cursor into the adapter and hides progress, and onLoaderReset detaches
 * it. The row's _id is passed as BCS, which the pager matches against bcs_position.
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

import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.ads.BannerAds;
import com.evmevex.bcsexam.base.BaseFragment;
import com.google.android.gms.ads.AdView;

public class YearListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    ListView yearList;
    SimpleCursorAdapter adapter;

    int[] viewIds = new int[]{R.id.qus};
    /**
     * Queries _id as well as name: the adapter needs _id and openYear reads it, but only name is
     * displayed.
     */
    String[] queryColumns = new String[]{"_id", "name"};
    String[] displayColumns = new String[]{"name"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_layout, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        BannerAds.loadBanner(adView);

        setTitle("Yearly BCS Questions");

        adapter = new SimpleCursorAdapter(getActivity(), R.layout.list_row_item,
                null, displayColumns, viewIds, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        yearList = (ListView) view.findViewById(R.id.listView);
        yearList.setAdapter(adapter);

        yearList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                openYear(position);
            }
        });

        // Loader ids are scoped to each fragment's own LoaderManager, so id 1 does not collide
        // with the favorites screen's loader 1.
        getLoaderManager().initLoader(1, null, this);


        return view;
    }

    private void openYear(int position) {
        Cursor listCursor = adapter.getCursor();
        listCursor.moveToPosition(position);
        // The tapped row's _id becomes the pager's BCS value, and the row's name becomes its
        // title.
        int positionId = listCursor.getInt(listCursor.getColumnIndex("_id"));

        QuestionPagerFragment viewer = new QuestionPagerFragment();
        Bundle arg = new Bundle();
        arg.putInt("BCS", positionId);
        arg.putString("BCS_NAME", listCursor.getString(listCursor.getColumnIndex("name")));
        viewer.setArguments(arg);

        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, viewer)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        // initLoader passes null here, so the progress indicator always shows for this load.
        if (bundle == null) showProgress();

        return new CursorLoader(getActivity()) {

            @Override
            public Cursor loadInBackground() {
                // No sort order is given, so rows come back in SQLite's default order.
                return databaseHelper.getReadableDatabase().query("question_year", queryColumns,
                        null, null, null, null, null, null);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The cursor is applied only while isViewReady() is true.
        if (isViewReady()) {
            adapter.swapCursor(cursor);
            hideProgress();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        // Releases the adapter's hold on the cursor the loader is discarding.
        adapter.swapCursor(null);
    }
}
