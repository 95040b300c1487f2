/*
 * Pages through every question of one exam set, where bcs_position equals the BCS argument, with
 * one QuestionFragment per page. onCreateView counts the set's rows and finds its lowest _id
 * before it builds the adapter. The adapter maps page i to _id firstQuestionId + i. The Show
 * Answer button and the favorite menu item both fetch the current page's fragment through
 * instantiateItem. The button reveals the answer; the menu item flips the row's favorite column
 * and recolours the question.
 */
package com.evmevex.bcsexam.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.ads.BannerAds;
import com.evmevex.bcsexam.base.BaseFragment;
import com.google.android.gms.ads.AdView;

public class QuestionPagerFragment extends BaseFragment {

    int bcsId;
    ViewPager viewPager;
    QuestionPagerAdapter pagerAdapter;
    Cursor cursor;
    int questionCount;
    int firstQuestionId;
    static boolean loaded = false;
    private Button showAnswerButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_page_view, container, false);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        BannerAds.loadBanner(adView);

        Bundle args = getArguments();
        // Falls back to 10 when the BCS key is absent.
        bcsId = args.getInt("BCS", 10);
        String bcsName = args.getString("BCS_NAME");
        setTitle(bcsName);

        setHasOptionsMenu(true);
        // Must run before the adapter is built, because the page count and the _id mapping both
        // depend on its results.
        queryQuestions();

        Log.d("bcsexam", questionCount + "    " + firstQuestionId);

        showAnswerButton = (Button) view.findViewById(R.id.showAns);
        showAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // instantiateItem returns the fragment the adapter already holds for the current
                // page when one exists, so the visible page is updated instead of a new copy.
                QuestionFragment fragment =
                        (QuestionFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.showAnswer();
                }
            }
        });

        pagerAdapter = new QuestionPagerAdapter(getChildFragmentManager(), questionCount);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        return view;
    }

    /**
     * Sets questionCount, the number of pages, and what questionId needs.
     */
    void queryQuestions() {
        cursor = databaseHelper.getReadableDatabase()
                .rawQuery("select count(*) from questions where bcs_position=" + bcsId, null);
        cursor.moveToFirst();
        questionCount = cursor.getInt(0);
        cursor.close();

        cursor = databaseHelper.getReadableDatabase()
                .rawQuery("select min(_id) from questions where bcs_position=" + bcsId, null);
        cursor.moveToFirst();
        firstQuestionId = cursor.getInt(0);
        cursor.close();
    }

    /**
     * The _id of the question on page i.
     */
    int questionId(int i) {
        // Page 3 with firstQuestionId 501 gives _id 504.
        return firstQuestionId + i;
    }

    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixed when the adapter is built; it does not follow later changes to the outer
         * questionCount.
         */
        private int questionCount;

        public QuestionPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            questionCount = count;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentStatePagerAdapter calls this only for pages it has no fragment for, so the
            // arguments are the page's only input.
            QuestionFragment fragment = new QuestionFragment();
            Bundle args = new Bundle();
            args.putInt("QUESTION_ID", questionId(i));
            args.putInt("POSITION", i);
            args.putInt("BCS", bcsId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return questionCount;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.read, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favorite:
                toggleFavorite();
                break;
            default:
                break;
        }

        // super.onOptionsItemSelected(item) runs for every item, including the favorite toggle.
        return super.onOptionsItemSelected(item);
    }

    private void toggleFavorite() {
        QuestionFragment fragment =
                (QuestionFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());

        try {
            if (fragment != null) {
                Cursor cursor = databaseHelper.getReadableDatabase().rawQuery("select favorite from questions where _id=?",
                        new String[]{"" + fragment.getQuestionId()});
                cursor.moveToFirst();
                // Reads the stored flag rather than the colour on screen. 0 becomes 1, and any
                // other value becomes 0.
                if (cursor.getInt(0) == 0) {
                    databaseHelper.getWritableDatabase().execSQL("UPDATE questions SET favorite=1 WHERE _id=" + fragment.getQuestionId());
                    // Repaints only the visible page; other pages read the flag from the database
                    // when they render.
                    fragment.highlightFavorite(1);
                } else {
                    databaseHelper.getWritableDatabase().execSQL("UPDATE questions SET favorite=0 WHERE _id=" + fragment.getQuestionId());
                    fragment.highlightFavorite(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            // Any failure is logged and not rethrown, so the menu action never crashes the screen.
            Log.e("bcsexam", e.getMessage());
        }
    }

}
