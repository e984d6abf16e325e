/*
 * Assigns a summary provider's package-private repository from the service registry, then runs the
 * BaseProvider injector for inherited members; it must run before the provider's subject connects.
 */
package app.data.provider;

import annotation.AnnotationValues;
import app.data.BaseProvider;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.view2.ViewFactory;
import app.inject.BindingKey;

public final class SummaryProviderInjector extends Injector<SummaryProvider> {

    public SummaryProviderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(SummaryProvider instance) {
        instance.repository = registry.resolve(BindingKey.of(ViewFactory.class), AnnotationValues.empty());
        registry.getInjector(BaseProvider.class).inject(instance);
    }
}
