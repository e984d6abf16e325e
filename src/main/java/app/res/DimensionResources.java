/*
 * Aliases for R.integer ids despite the class name; the values are whole numbers, read as integers
 * rather than as dimensions.
 */
package app.res;

import app.R;

/**
 * Integer resource ids (column and span counts).
 */
public final class DimensionResources {
    private DimensionResources() {
    }

    /**
     * COLUMNS, SPAN_COUNT and SpanCount are three separate integer resources.
     */
    public static final int COLUMNS = R.integer.COLUMNS;
    public static final int SPAN_COUNT = R.integer.SPAN_COUNT;
    public static final int SpanCount = R.integer.SpanCount;
    public static final int categoryColumnCount = R.integer.categoryColumnCount;
    public static final int gridColumns = R.integer.gridColumns;
    public static final int photo_grid_span_count = R.integer.photo_grid_span_count;
    public static final int productGridColumns = R.integer.productGridColumns;
}
