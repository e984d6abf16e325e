package app.datasource;

/**
 * Base of the data sources that compute their state themselves.
 */
public abstract class BaseDataSource<T> implements DataSource<T> {
}
