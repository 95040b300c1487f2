/*
 * Binds each cursor column to its view as SimpleCursorAdapter does, rewriting only the text for
 * the timestamp view.
 */
package com.evmevex.bcsexam;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

/**
 * Binds performance rows, showing the timestamp (milliseconds) as a date and time.
 */
public class ScoreCursorAdapter extends SimpleCursorAdapter {

    public ScoreCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
        super(context, layout, c, from, to, 0);
    }

    @Override
    public void setViewText(TextView v, String text) {
        if (v.getId() == R.id.timestamp) {
            // The column text must parse as a long, or Long.parseLong throws; the format follows
            // the device locale.
            text = DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(text)));
        }
        super.setViewText(v, text);
    }
}
