package app.di2;

/**
 * For a screen that declares no injected members of its own: sets those its base class declares,
 * through the injector the registry holds for that base class (injectMembers looks the screen's
 * exact class up).
 */
public final class BaseClassInjector<T> extends Injector<T> {

	private final Class<? super T> base;

	public BaseClassInjector(ServiceRegistry registry, Class<? super T> base) {
		super(registry);
		this.base = base;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void inject(T instance) {
		registry.getInjector((Class<Object>) base).inject(instance);
	}
}
