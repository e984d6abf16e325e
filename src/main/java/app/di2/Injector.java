package app.di2;

import app.inject.BindingKey;

public abstract class Injector<T> {
	protected ServiceRegistry registry;
	/**
	 * Starts as the same registry as registry; subclasses resolve fields through this one.
	 */
	protected ServiceRegistry currentRegistry;
	
	public Injector(ServiceRegistry registry) {
		this.registry = registry;
		this.currentRegistry = registry;
	}
    
	public abstract void inject(T obj);

	/**
	 * @return the key bindings of the given type are registered and resolved under.
	 */
	public static <K> BindingKey<K> keyOf(Class<K> type) {
		return BindingKey.of(type);
	}
}
