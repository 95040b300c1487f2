/*
 * Screens extend it to get their own database helper, created in onCreate, and thin wrappers over
 * the host activity for the title, a modal loading dialog and the leaderboards; each wrapper needs
 * the fragment attached, since it goes through getActivity.
 */
package com.evmevex.bcsexam.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.evmevex.bcsexam.DatabaseHelper;
import com.google.android.gms.games.Games;

/**
 * What every screen shares: the database, the action bar's title, a progress indicator and game
 * services.
 */
public class BaseFragment extends Fragment {

    protected DatabaseHelper databaseHelper;
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening is lazy: no database file is touched until a subclass asks for a readable or
        // writable database.
        databaseHelper = new DatabaseHelper(getActivity());
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void showProgress() {
        progress = ProgressDialog.show(getActivity(), null, "Loading...");
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    public boolean isViewReady() {
        // getView is null before onCreateView returns and after onDestroyView.
        return getView() != null;
    }

    /**
     * Opens the leaderboards, or tells the user that sign-in failed.
     */
    public void showGameServices() {
        Intent leaderboards = Games.getLeaderboardsIntent(getActivity());
        if (leaderboards == null) {
            Toast.makeText(getActivity(), "Game services sign-in failed", Toast.LENGTH_LONG).show();
        } else {
            startActivity(leaderboards);
        }
    }
}
