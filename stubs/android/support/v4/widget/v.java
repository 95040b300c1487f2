package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;

/** Stand-in for the shrunk support library's SimpleCursorAdapter, which does the work. */
public class v extends SimpleCursorAdapter {

    public v(Context context, int layout, Cursor c, String[] from, int[] to, int flags) {
        super(context, layout, c, from, to, flags);
    }

    /** getCursor. */
    public Cursor a() {
        return getCursor();
    }

    /** swapCursor. */
    public Cursor b(Cursor cursor) {
        return swapCursor(cursor);
    }
}
