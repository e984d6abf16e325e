package app.data;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * The base class declares no injected fields; the provider injectors run it after their own.
 */
public final class BaseProviderInjector extends Injector<BaseProvider> {
    public BaseProviderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(BaseProvider instance) {
    }
}
