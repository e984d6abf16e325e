package app.di2;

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
}
