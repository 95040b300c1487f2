package com.evmevex.bcsexam.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evmevex.bcsexam.FavoriteChangeListener;
import com.evmevex.bcsexam.R;

/**
 * Pages through the favorite questions in the order FavoritesListFragment lists them, opened at the
 * tapped one, and tells listener when a favorite is toggled.
 */
public class FavoritesFragment extends QuestionPagerFragment {

    FavoriteChangeListener listener;
    private Cursor favorites;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle("Favorite Questions");
        viewPager.setCurrentItem(getArguments().getInt("POSITION"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        favorites.close();
    }

    @Override
    void queryQuestions() {
        // SIZE pages: the favorites when the list was tapped, queried as the list does.
        questionCount = getArguments().getInt("SIZE");
        favorites = databaseHelper.getReadableDatabase().query("questions", new String[]{"_id"},
                "favorite =1", null, null, null, null, null);
    }

    @Override
    int questionId(int i) {
        favorites.moveToPosition(i);
        return favorites.getInt(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.action_favorite) {
            listener.reloadData();
        }
        return handled;
    }
}
