/*
 * Supplies a value on demand; ServiceRegistry calls get on every resolve that finds this provider.
 */
package app.di2;

public interface Provider<T> {

	T get();
}
