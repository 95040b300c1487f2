/*
 * Shows one question and its four answers, loaded by _id from the questions table. The pager
 * supplies QUESTION_ID, BCS and POSITION as arguments. onCreateView queries the row and renders it
 * with every answer grey. showAnswer queries again and marks the correct answer green. The
 * question's text colour reflects the favorite flag and can be changed from outside through
 * highlightFavorite.
 */
package com.evmevex.bcsexam.screens;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.base.BaseFragment;

public class QuestionFragment extends BaseFragment {

    int bcsId;
    int questionId;
    int position;
    private Cursor questionCursor;
    private TextView questionView;
    private TextView answerA;
    private TextView answerB;
    private TextView answerC;
    private TextView answerD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // The arguments must be set; the pager adapter in QuestionPagerFragment sets all three
        // keys.
        questionId = args.getInt("QUESTION_ID");
        bcsId = args.getInt("BCS");
        position = args.getInt("POSITION");

        View view = inflater.inflate(R.layout.question, container, false);
        questionCursor = queryQuestion(questionId);
        // showQuestion reads the cursor's current row, so the cursor must be on the first row
        // before it runs.
        questionCursor.moveToFirst();

        questionView = (TextView) view.findViewById(R.id.qus);
        answerA = (TextView) view.findViewById(R.id.ans1);
        answerB = (TextView) view.findViewById(R.id.ans2);
        answerC = (TextView) view.findViewById(R.id.ans3);
        answerD = (TextView) view.findViewById(R.id.ans4);
        // Zero falls into the default branch, so the page opens with every answer grey.
        showQuestion(0);

        return view;
    }

    // selectedAns 1-4 marks that answer green; any other value resets all answers to grey
    private void showQuestion(int selectedAns) {
        // Columns are looked up by name, so the select * query may return them in any order.
        String question = questionCursor.getString(questionCursor.getColumnIndex("question"));
        String ans1 = questionCursor.getString(questionCursor.getColumnIndex("answer1"));
        String ans2 = questionCursor.getString(questionCursor.getColumnIndex("answer2"));
        String ans3 = questionCursor.getString(questionCursor.getColumnIndex("answer3"));
        String ans4 = questionCursor.getString(questionCursor.getColumnIndex("answer4"));
        final int isFavorite = questionCursor.getInt(questionCursor.getColumnIndex("favorite"));

        // position is zero-based, so page 0 is labelled "1. ".
        questionView.setText((position + 1) + ". " + question);
        // Grey is set first and then overwritten by highlightFavorite below when the row is a
        // favorite.
        questionView.setTextColor(Color.parseColor("#cccaca"));
        answerA.setText(Html.fromHtml("<b>a) </b>" + ans1));
        answerB.setText(Html.fromHtml("<b>b) </b>" + ans2));
        answerC.setText(Html.fromHtml("<b>c) </b>" + ans3));
        answerD.setText(Html.fromHtml("<b>d) </b>" + ans4));

        // Cases 1 to 4 recolour only the chosen answer. The other answers keep their current
        // colour, which is grey from the first render.
        switch (selectedAns) {
            case 1:
                answerA.setTextColor(Color.parseColor("#14b01b"));
                break;
            case 2:
                answerB.setTextColor(Color.parseColor("#14b01b"));
                break;
            case 3:
                answerC.setTextColor(Color.parseColor("#14b01b"));
                break;
            case 4:
                answerD.setTextColor(Color.parseColor("#14b01b"));
                break;
            default:
                answerA.setTextColor(Color.parseColor("#cccaca"));
                answerB.setTextColor(Color.parseColor("#cccaca"));
                answerC.setTextColor(Color.parseColor("#cccaca"));
                answerD.setTextColor(Color.parseColor("#cccaca"));
                break;
        }

        highlightFavorite(isFavorite);
        // Closing here means every later render needs a fresh query first, as showAnswer does.
        questionCursor.close();
    }

    private Cursor queryQuestion(int questionId) {
        return databaseHelper.getReadableDatabase()
                .rawQuery("select * from questions where _id=" + questionId, null);
    }

    /**
     * Lets the pager find out which row the visible page shows when it toggles the favorite.
     */
    public int getQuestionId() {
        return questionId;
    }

    /**
     * The answer column holds 1-4 for a-d. Values outside that range leave all answers grey. The
     * row is read again, so the question keeps a favorite toggled since the page opened.
     */
    public void showAnswer() {
        questionCursor = queryQuestion(questionId);
        questionCursor.moveToFirst();
        showQuestion(questionCursor.getInt(questionCursor.getColumnIndex("answer")));
    }

    /**
     * Only the value 1 gives the highlight colour; any other value, including 0, gives grey.
     */
    public void highlightFavorite(int isFavorite) {
        if (isFavorite == 1) {
            questionView.setTextColor(Color.parseColor("#d3e50c"));
        } else {
            questionView.setTextColor(Color.parseColor("#cccaca"));
        }
    }
}
