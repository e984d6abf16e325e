package cursorfilter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Construct the list item views for a {@link BaseCursorAdapter}
 * by inflating layout resources
 */
public abstract class InflatingCursorAdapter extends BaseCursorAdapter {

    /**
     * Both layouts start as the same resource, and nothing here sets a separate drop-down layout.
     */
    private int layoutResId, dropDownLayoutResId;
    private LayoutInflater inflater;

    /**
     * @deprecated Don't use this
     */
    @Deprecated
    public InflatingCursorAdapter(Context context, int resId, Cursor cursor) {
        super(context, cursor);
        layoutResId = dropDownLayoutResId = resId;
        // The inflater is looked up once from the context and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * @deprecated Don't use this
     */
    @Deprecated
    public InflatingCursorAdapter(Context context, int resId, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        layoutResId = dropDownLayoutResId = resId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Constructor
     *
     * @param context The view's context
     * @param resId The id of the layout resource to inflate
     * @param cursor The cursor to draw items from
     * @param flags The flags passed to the base adapter
     */
    public InflatingCursorAdapter(Context context, int resId, Cursor cursor, int flags) {
        super(context, cursor, flags);
        layoutResId = dropDownLayoutResId = resId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** {@inheritDoc} */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false. The parent only supplies layout params, and the list attaches the
        // row itself.
        return inflater.inflate(layoutResId, parent, false);
    }

    /** {@inheritDoc} */
    @Override
    public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
        // Same inflation rule as newView, using the drop-down resource id.
        return inflater.inflate(dropDownLayoutResId, parent, false);
    }
}
