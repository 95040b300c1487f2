package android.support.v4.c;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

/**
 * Stand-in for the shrunk support library's CursorLoader, which does the work: subclasses give the
 * query.
 */
public abstract class j extends CursorLoader implements m<Cursor> {

    public j(Context context) {
        super(context);
    }

    /** loadInBackground, untyped. */
    public abstract Object d();

    /** loadInBackground. */
    public abstract Cursor h();

    @Override
    public Cursor loadInBackground() {
        return (Cursor) d();
    }
}
