package app.content;

import app.datasource.DataSource;

/**
 * A data source of content lists (the promotional carousel's items).
 */
public interface ContentListSource<T> extends DataSource<T> {
}
