/*
 * The cursor is the exam's state: its position is the current question, and each tap scores the
 * row under it, advances and redraws. finishExam runs only from showQuestion, once the cursor is
 * past its last row: on the first draw of an empty exam or after the last tap.
 */
package com.evmevex.bcsexam.screens;

import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmevex.bcsexam.R;
import com.evmevex.bcsexam.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

/**
 * An exam of "exam_size" questions (10 unless set) drawn at random from all years. Tapping an answer
 * moves on; after the last one the result is saved to performance and shown.
 */
public class ExamFragment extends BaseFragment implements View.OnClickListener {

    private Cursor examCursor;
    private int correct;
    private TextView questionView;
    private List<TextView> answerViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question, container, false);
        setTitle("Exam");

        // The preference is a string, bound as LIMIT's argument; "0" yields an empty cursor.
        String size = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("exam_size", "10");
        examCursor = databaseHelper.getReadableDatabase()
                .rawQuery("select * from questions order by random() limit ?", new String[]{size});

        questionView = (TextView) view.findViewById(R.id.qus);
        answerViews = Arrays.asList((TextView) view.findViewById(R.id.ans1), (TextView) view.findViewById(R.id.ans2),
                (TextView) view.findViewById(R.id.ans3), (TextView) view.findViewById(R.id.ans4));
        for (TextView answerView : answerViews) {
            answerView.setOnClickListener(this);
        }
        // On an empty cursor moveToFirst fails and isAfterLast is true, so showQuestion goes
        // straight to a 0 of 0 result.
        examCursor.moveToFirst();
        showQuestion();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        examCursor.close();
    }

    private void showQuestion() {
        if (examCursor.isAfterLast()) {
            finishExam();
            return;
        }
        // Positions are zero-based, so row 0 is shown as "1. ".
        questionView.setText((examCursor.getPosition() + 1) + ". "
                + examCursor.getString(examCursor.getColumnIndex("question")));
        for (int i = 0; i < 4; i++) {
            answerViews.get(i).setText(Html.fromHtml("<b>" + (char) ('a' + i) + ") </b>"
                    + examCursor.getString(examCursor.getColumnIndex("answer" + (i + 1)))));
        }
    }

    @Override
    public void onClick(View answerView) {
        // indexOf gives 0 to 3 and the stored answer is 1 to 4: tapping ans3 gives 2 + 1 = 3.
        if (answerViews.indexOf(answerView) + 1 == examCursor.getInt(examCursor.getColumnIndex("answer"))) {
            correct++;
        }
        examCursor.moveToNext();
        showQuestion();
    }

    private void finishExam() {
        int asked = examCursor.getCount();
        // Skipping the insert for an empty exam also avoids dividing by zero.
        if (asked > 0) {
            // Score is a truncated percentage: 2 of 3 gives 200 / 3 = 66.
            databaseHelper.getWritableDatabase().execSQL(
                    "insert into performance(numberofquestion, correct, timestamp, score) values(?, ?, ?, ?)",
                    new Object[]{asked, correct, System.currentTimeMillis(), correct * 100 / asked});
        }
        questionView.setText("Result: " + correct + " of " + asked + " correct");
        for (TextView answerView : answerViews) {
            // Hidden answers take no taps, so onClick never reads the cursor past its last row.
            answerView.setVisibility(View.GONE);
        }
    }
}
