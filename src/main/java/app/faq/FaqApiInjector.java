package app.faq;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Registered for FaqApi by InjectionScope; FaqApi has no injected members.
 */
public final class FaqApiInjector extends Injector<FaqApi> {

    public FaqApiInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(FaqApi instance) {
    }
}
