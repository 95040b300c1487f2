package com.evmevex.bcsexam.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.b.o;
import android.widget.Toast;

import com.evmevex.bcsexam.DatabaseHelper;
import com.google.android.gms.games.Games;

/**
 * What every screen shares: the database, the action bar's title, a progress indicator and game
 * services.
 */
public class BaseFragment extends o {

    protected DatabaseHelper databaseHelper;
    private ProgressDialog progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseHelper = new DatabaseHelper(h());
    }

    public void setTitle(String title) {
        h().setTitle(title);
    }

    public void showProgress() {
        progress = ProgressDialog.show(h(), null, "Loading...");
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    public boolean isViewReady() {
        return getView() != null;
    }

    /**
     * Opens the leaderboards, or tells the user that sign-in failed.
     */
    public void showGameServices() {
        Intent leaderboards = Games.getLeaderboardsIntent(h());
        if (leaderboards == null) {
            Toast.makeText(h(), "Game services sign-in failed", Toast.LENGTH_LONG).show();
        } else {
            startActivity(leaderboards);
        }
    }
}
