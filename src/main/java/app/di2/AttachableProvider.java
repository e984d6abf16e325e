/*
 * Provider that ServiceRegistry.bindAll attaches to the registry it is being bound in, before the
 * binding is stored.
 */
package app.di2;

public interface AttachableProvider<T> extends Provider<T> {
	
	void attach(ServiceRegistry configuration);
}
