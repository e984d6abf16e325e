/*
 * Callback that ServiceRegistry's initialization calls with the registry itself, after the default
 * bindings are in place.
 */
package app.di2;

public interface AttachListener {

	void onAttach(ServiceRegistry registry);
}
