package app.faq;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Registered for FaqCache by InjectionScope; FaqCache has no injected members.
 */
public final class FaqCacheInjector extends Injector<FaqCache> {

    public FaqCacheInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(FaqCache instance) {
    }
}
