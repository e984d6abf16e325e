package cursorfilter;

import android.database.Cursor;
import android.widget.Filter;

/**
 * An {@link android.widget.Filter filter} which queries a
 * cursor adapter for results.
 */
/* package */ class CursorFilterImpl extends Filter {

    /**
     * Callback methods which an instance of this class calls on its
     * enveloping adapter
     */
    interface FilterCallbacks {

        /**
         * Converts the given cursor to a string.
         *
         * @param cursor The cursor to convert
         * @return The cursor as a string
         */
        public abstract CharSequence convertToString(Cursor cursor);

        /**
         * Queries a cursor for the given constraint
         *
         * @param constraint The characters to filter on
         * @return The filtered cursor
         */
        public abstract Cursor runQuery(CharSequence constraint);

        /**
         * @return The current cursor of the enveloping adapter.
         */
        public abstract Cursor getCursor();

        /**
         * Changes the enveloping adapter's current cursor to the given cursor.
         */
        public abstract void changeCursor(Cursor cursor);
    }

    /**
     * The callbacks to query results from
     */
    FilterCallbacks callbacks;

    /**
     * Constructor
     *
     * @param callbacks The callbacks to query results from
     */
    CursorFilterImpl(FilterCallbacks callbacks) {
        super();
        this.callbacks = callbacks;
    }

    /** {@inheritDoc} */
    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Filter result values are cursors, so each is cast back before conversion.
        return callbacks.convertToString(((Cursor)resultValue));
    }

    /** {@inheritDoc} */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Filter calls this on a worker thread, so runQuery must not touch the UI.
        Cursor cursor = callbacks.runQuery(constraint);
        FilterResults results = new FilterResults();

        // A null cursor yields zero results and null values, which publishResults then ignores.
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /** {@inheritDoc} */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. The adapter keeps its cursor when the query returned null or that
        // same cursor, so a cursor is never swapped for itself.
        Cursor oldCursor = callbacks.getCursor();

        if (results.values != null && results.values != oldCursor) {
            callbacks.changeCursor((Cursor) results.values);
        }
    }
}
