/*
 * Marker subtype of Provider that adds no methods.
 */
package inject.scope;

import app.di2.Provider;

public interface ScopedProvider<T> extends Provider<T> {
}
