package com.evmevex.bcsexam;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Scanner;

/**
 * The questions, their years and the exam results. A new database is filled from res/raw/questions:
 * a line with one field names a year, the lines after it are that year's questions, each with its
 * four answers and the number (1-4) of the right one, separated by tabs.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "bcsexam.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table question_year(_id integer primary key autoincrement, name text)");
        db.execSQL("create table questions(_id integer primary key autoincrement, question text,"
                + " answer1 text, answer2 text, answer3 text, answer4 text, answer integer,"
                + " favorite integer default 0, bcs_position integer)");
        db.execSQL("create table performance(_id integer primary key autoincrement,"
                + " numberofquestion integer, correct integer, timestamp integer, score integer)");

        Scanner lines = new Scanner(context.getResources().openRawResource(R.raw.questions), "UTF-8");
        long yearId = 0;
        while (lines.hasNextLine()) {
            String[] fields = lines.nextLine().split("\t");
            if (fields.length == 1) {
                ContentValues year = new ContentValues();
                year.put("name", fields[0]);
                yearId = db.insert("question_year", null, year);
            } else {
                db.execSQL("insert into questions(question, answer1, answer2, answer3, answer4, answer, bcs_position)"
                        + " values(?, ?, ?, ?, ?, ?, ?)", new Object[]{fields[0], fields[1], fields[2],
                        fields[3], fields[4], fields[5], yearId});
            }
        }
        lines.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
