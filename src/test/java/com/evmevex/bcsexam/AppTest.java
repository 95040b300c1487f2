/*
 * Drives the app through Robolectric's main looper: each test starts at the home screen, taps
 * views or menu items, idles the looper so queued fragment transactions and other posted work run,
 * then checks titles, rows, colors and database rows. A second database handle on the same file
 * lets a test seed favorites, years and scores before acting and read back what the app wrote.
 * Expected texts and counts depend on the shipped questions file, where the first year holds _id 1
 * to 4 and the second starts at _id 5.
 */
package com.evmevex.bcsexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job as a user runs it, from MainActivity's home screen, on the shipped questions.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * The text colors the pages use for a right answer shown, a favorite question and everything
     * else; tests compare them as ints.
     */
    private static final int GREEN = Color.parseColor("#14b01b");
    private static final int YELLOW = Color.parseColor("#d3e50c");
    private static final int GREY = Color.parseColor("#cccaca");

    private MainActivity activity;
    private SQLiteDatabase db;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the home screen's fragment transaction, since commit only schedules it.
        idle();
        // A separate helper on the same database file, so tests seed rows and read back what the
        // app wrote.
        db = new DatabaseHelper(activity).getWritableDatabase();
    }

    private void idle() {
        // Runs every task queued on the main looper, such as committed fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Waits for a loader to fill the list. */
    private ListView loaded(int id) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(id);
        // Up to 250 polls of 20 ms, about 5 seconds; a list still empty then is returned as is, so
        // the caller's count assertion fails.
        for (int i = 0; i < 250 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return list;
    }

    private void tapRow(ListView list, int position) {
        shadowOf(list).performItemClick(position);
        idle();
    }

    private void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private TextView onPage(int id) {
        ViewPager pager = pager();
        // Asks the pager's adapter for the fragment at the current page so that page's own views
        // can be read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (TextView) page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * position is the row in the year list, in the order the list shows the years.
     */
    private void openYear(int position) throws InterruptedException {
        tap(R.id.readSeq);
        tapRow(loaded(R.id.listView), position);
    }

    private long favorites() {
        return DatabaseUtils.queryNumEntries(db, "questions", "favorite = 1");
    }

    @Test
    public void startsOnHomeWithFourTiles() {
        assertEquals("BCS Exam", activity.getTitle());
        for (int tile : new int[]{R.id.readSeq, R.id.readFav, R.id.examed, R.id.score}) {
            assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        }
    }

    @Test
    public void readListsTheYears() throws InterruptedException {
        tap(R.id.readSeq);
        ListView years = loaded(R.id.listView);
        assertEquals("Yearly BCS Questions", activity.getTitle());
        // The shipped questions file has two years; row 1 is the second.
        assertEquals(2, years.getAdapter().getCount());
        assertEquals("Sample BCS 2", ((Cursor) years.getAdapter().getItem(1)).getString(1));
        assertTrue(activity.findViewById(R.id.adView) != null);
    }

    @Test
    public void aYearPagesThroughItsQuestions() throws InterruptedException {
        openYear(1);
        assertEquals("Sample BCS 2", activity.getTitle());
        // Four pages, one per question of that year, numbered from 1.
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals("1. Which river is called the Padma in Bangladesh?", onPage(R.id.qus).getText().toString());
        assertEquals("a) The Ganges", onPage(R.id.ans1).getText().toString());
        assertEquals("d) The Teesta", onPage(R.id.ans4).getText().toString());
        // Page index 3 is the fourth question, numbered "4.".
        pager().setCurrentItem(3);
        idle();
        assertEquals("4. What is the national animal of Bangladesh?", onPage(R.id.qus).getText().toString());
    }

    @Test
    public void aYearWithoutQuestionsShowsNoPages() throws InterruptedException {
        // A year row with no questions becomes the third list row, opened as position 2.
        ContentValues year = new ContentValues();
        year.put("name", "Empty");
        db.insert("question_year", null, year);
        openYear(2);
        assertEquals("Empty", activity.getTitle());
        assertEquals(0, pager().getAdapter().getCount());
    }

    @Test
    public void showAnswerMarksTheRightAnswerGreen() throws InterruptedException {
        openYear(0);
        tap(R.id.showAns);
        // The first year's first question has answer 2, so ans2 turns green while ans1 stays grey.
        assertEquals(GREEN, onPage(R.id.ans2).getCurrentTextColor());
        assertEquals(GREY, onPage(R.id.ans1).getCurrentTextColor());
    }

    @Test
    public void favoriteActionTogglesThePage() throws InterruptedException {
        openYear(0);
        menu(R.id.action_favorite);
        assertEquals(YELLOW, onPage(R.id.qus).getCurrentTextColor());
        // The first page of the first year is question _id 1.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "questions", "favorite = 1 and _id = 1"));
        tap(R.id.showAns);
        // Showing the answers must not reset the question's favorite color.
        assertEquals(YELLOW, onPage(R.id.qus).getCurrentTextColor());
        menu(R.id.action_favorite);
        assertEquals(GREY, onPage(R.id.qus).getCurrentTextColor());
        assertEquals(0, favorites());
    }

    @Test
    public void favoritesListsOnlyFavorites() throws InterruptedException {
        // _id 5 is the first question of the second year, so it is list row 1 after _id 2.
        db.execSQL("update questions set favorite = 1 where _id in (2, 5)");
        tap(R.id.readFav);
        ListView list = loaded(R.id.listView);
        assertEquals("Favorite Questions", activity.getTitle());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Which river is called the Padma in Bangladesh?", ((Cursor) list.getAdapter().getItem(1)).getString(0));
    }

    @Test
    public void favoritesViewerPagesFromTheTappedOne() throws InterruptedException {
        db.execSQL("update questions set favorite = 1 where _id in (2, 5, 7)");
        tap(R.id.readFav);
        // Row 1 is _id 5, so the viewer opens on page 1, numbered "2."; page 2 is _id 7.
        tapRow(loaded(R.id.listView), 1);
        assertEquals("2. Which river is called the Padma in Bangladesh?", onPage(R.id.qus).getText().toString());
        pager().setCurrentItem(2);
        idle();
        assertEquals("3. Which is the largest mangrove forest in the world?", onPage(R.id.qus).getText().toString());
        tap(R.id.showAns);
        assertEquals(GREEN, onPage(R.id.ans2).getCurrentTextColor());
        // Unfavoriting _id 7 leaves _id 2 and 5; going back must show the list reloaded through
        // the listener.
        menu(R.id.action_favorite);
        assertEquals(2, favorites());
        activity.onBackPressed();
        idle();
        ListView list = loaded(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Column 1 of the list's rows holds the _id.
        assertEquals(5, ((Cursor) list.getAdapter().getItem(1)).getInt(1));
    }

    /** Answers the shown question right or wrong, looking the right one up. */
    private void answer(boolean right) {
        // Drops the "N. " prefix, which holds only while the question number has one digit.
        String question = text(R.id.qus).substring(3);
        int answer = (int) DatabaseUtils.longForQuery(db, "select answer from questions where question = ?",
                new String[]{question});
        int[] answers = {R.id.ans1, R.id.ans2, R.id.ans3, R.id.ans4};
        // answer % 4 is the zero-based index of the next choice, wrapping around, so it never hits
        // the right one: answer 4 gives ans1, answer 2 gives ans3.
        tap(answers[right ? answer - 1 : answer % 4]);
    }

    @Test
    public void examSavesAndShowsTheResult() {
        // Stored as a string, as ExamFragment reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("exam_size", "3").commit();
        tap(R.id.examed);
        assertTrue(text(R.id.qus).startsWith("1. "));
        answer(true);
        assertTrue(text(R.id.qus).startsWith("2. "));
        answer(false);
        answer(true);
        assertEquals("Result: 2 of 3 correct", text(R.id.qus));
        Cursor row = db.rawQuery("select numberofquestion, correct, score from performance", null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        // Score 2 * 100 / 3 truncates to 66.
        assertEquals("3 2 66", row.getInt(0) + " " + row.getInt(1) + " " + row.getInt(2));
    }

    @Test
    public void anExamWithNoQuestionsSavesNothing() {
        // A zero limit gives an empty exam.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("exam_size", "0").commit();
        tap(R.id.examed);
        assertEquals("Result: 0 of 0 correct", text(R.id.qus));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "performance"));
    }

    private void score(int correct, long timestamp) {
        // Ten questions per row, so score is correct * 100 / 10.
        db.execSQL("insert into performance(numberofquestion, correct, timestamp, score) values(10, ?, ?, ?)",
                new Object[]{correct, timestamp, correct * 10});
    }

    @Test
    public void scoresListBestFirstThenOldest() {
        // Expected order: higher score first, ties by older timestamp, so the last inserted row,
        // the oldest, comes second; each timestamp formats with a different year.
        score(5, 1700000000000L);
        score(8, 1600000000000L);
        score(5, 1500000000000L);
        tap(R.id.score);
        ListView list = (ListView) activity.findViewById(R.id.scoreList);
        // getChildCount counts laid-out rows, so this also checks the rows were drawn.
        assertEquals(3, list.getChildCount());
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            rows[i] = ((TextView) row.findViewById(R.id.correct)).getText() + " "
                    + ((TextView) row.findViewById(R.id.timestamp)).getText();
        }
        assertTrue(rows[0], rows[0].startsWith("8 ") && rows[0].contains("2020"));
        assertTrue(rows[1], rows[1].startsWith("5 ") && rows[1].contains("2017"));
        assertTrue(rows[2], rows[2].startsWith("5 ") && rows[2].contains("2023"));
    }

    @Test
    public void clearScoresAsksFirst() {
        score(5, 1700000000000L);
        tap(R.id.score);
        ListView list = (ListView) activity.findViewById(R.id.scoreList);
        // The negative button must keep the rows and the positive one delete them from the list
        // and the table.
        menu(R.id.score_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        menu(R.id.score_delete);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "performance"));
    }

    @Test
    public void settingsSetTheNextExamsLength() {
        tap(R.id.score);
        menu(R.id.action_settings);
        // The settings menu item starts PrefsActivity; the test builds that activity from the
        // intent and sets exam_size on its preference.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, intent).setup().get();
        ((EditTextPreference) prefs.findPreference("exam_size")).setText("2");
        // Back must return to the home screen, whose exam tile is tapped next.
        activity.onBackPressed();
        idle();
        tap(R.id.examed);
        answer(true);
        answer(true);
        assertEquals("Result: 2 of 2 correct", text(R.id.qus));
    }

    @Test
    public void gameServicesTellSignInFailed() {
        tap(R.id.score);
        menu(R.id.score_game_service);
        // Games.getLeaderboardsIntent returns null here, so the toast shows, no activity starts
        // and the Scores screen stays.
        assertEquals("Game services sign-in failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Scores", activity.getTitle());
    }
}
