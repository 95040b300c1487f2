/*
 * Shows the rows of the performance table, best score first, through a ScoreCursorAdapter. The
 * cursor is queried on the main thread in onCreateView and closed in onDestroyView. The options
 * menu opens PrefsActivity for settings and calls showGameServices for the game-service item. Its
 * delete item asks for confirmation, empties the table and hands the adapter a fresh cursor.
 */
package com.evmevex.bcsexam.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evmevex.bcsexam.PrefsActivity;
import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.ScoreCursorAdapter;
import com.evmevex.bcsexam.ads.BannerAds;
import com.evmevex.bcsexam.base.BaseFragment;
import com.google.android.gms.ads.AdView;

public class ScoresFragment extends BaseFragment {

    ScoreCursorAdapter scoreAdapter;
    private Cursor scoreCursor;

    /**
     * viewIds and columnNames pair by index: numberofquestion, correct and timestamp each fill the
     * view with the same name.
     */
    int[] viewIds = new int[]{R.id.numberofquestion, R.id.correct, R.id.timestamp};
    String[] columnNames = new String[]{"numberofquestion", "correct", "timestamp"};
    /**
     * Includes _id because cursor adapters need that column, even though it is not displayed.
     */
    String[] projection = new String[]{"_id", "numberofquestion", "correct", "timestamp"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.score_listview_layout, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        BannerAds.loadBanner(adView);

        setTitle("Scores");
        setHasOptionsMenu(true);
        // Runs synchronously, unlike the loaders the list screens use.
        scoreCursor = queryScores();
        scoreAdapter = new ScoreCursorAdapter(getActivity(), R.layout.score_row_item, scoreCursor, columnNames, viewIds);

        ListView scoreList = (ListView) view.findViewById(R.id.scoreList);
        scoreList.setAdapter(scoreAdapter);

        scoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                selectScore(position);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cursor lives only as long as the view; the next onCreateView queries it again.
        scoreCursor.close();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.score, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(getActivity(), PrefsActivity.class);
            startActivityForResult(intent, 0);
        } else if (item.getItemId() == R.id.score_delete) {
            new AlertDialog.Builder(getActivity())
                    .setTitle("Clean Scores")
                    .setMessage("Do you really want to delete all the scores?")
                    .setIcon(R.drawable.ic_delete_forever_white_24dp)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            databaseHelper.getWritableDatabase().execSQL("delete from performance");
                            // queryScores assigns scoreCursor itself, and changeCursor closes the
                            // adapter's previous cursor.
                            scoreCursor = queryScores();
                            scoreAdapter.changeCursor(scoreCursor);
                        }
                    })
                    .setNegativeButton(android.R.string.no, null).show();
        } else if (item.getItemId() == R.id.score_game_service) {
            showGameServices();
        }
        // super.onOptionsItemSelected(item) runs for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    private void selectScore(int position) {
        // Positions the shared cursor on the tapped row; the list positions match the cursor rows.
        scoreCursor.moveToPosition(position);

    }

    private Cursor queryScores() throws SQLException {

        // Sorting by score descending and then timestamp ascending puts the older of two equal
        // scores first. For scores 8 (earlier), 8 (later) and 5, the rows appear in that order.
        // SQLite allows sorting on score even though it is not in the projection.
        scoreCursor = databaseHelper.getReadableDatabase().query("performance", projection, null, null, null, null,
                "score desc, timestamp asc", null);
        return scoreCursor;
    }
}
