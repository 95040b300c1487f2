/*
 * Shows the home screen's four image buttons; each one swaps a different screen into
 * fragment_holder. Every swap is added to the back stack, so Back returns here.
 */
package com.evmevex.bcsexam.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.base.BaseFragment;

public class HomeFragment extends BaseFragment {

    private ImageView readSeqView;
    private ImageView scoreView;
    private ImageView readFavView;
    private ImageView examedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, container, false);
        setTitle(getString(R.string.app_name));

        // The four views map to the year list, scores, favorites and exam screens, following their
        // click handlers below.
        readSeqView = (ImageView) view.findViewById(R.id.readSeq);
        scoreView = (ImageView) view.findViewById(R.id.score);
        readFavView = (ImageView) view.findViewById(R.id.readFav);
        examedView = (ImageView) view.findViewById(R.id.examed);

        readSeqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // replace removes the home fragment from the container. addToBackStack(null) lets
                // Back restore it.
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_holder, new YearListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        readFavView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_holder, new FavoritesListFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        examedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_holder, new ExamFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        scoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().beginTransaction()
                        .replace(R.id.fragment_holder, new ScoresFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        return view;
    }
}
