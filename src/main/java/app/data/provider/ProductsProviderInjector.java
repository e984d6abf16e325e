/*
 * Assigns a provider's package-private repository from the service registry, then runs the
 * BaseProvider injector so inherited members are injected too; it must finish before the
 * provider's subject connects.
 */
package app.data.provider;

import annotation.AnnotationValues;
import app.data.BaseProvider;
import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.view2.ViewFactory;
import app.inject.BindingKey;

public final class ProductsProviderInjector extends Injector<ProductsProvider> {

    public ProductsProviderInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProductsProvider instance) {
        instance.repository = registry.resolve(BindingKey.of(ViewFactory.class), AnnotationValues.empty());
        registry.getInjector(BaseProvider.class).inject(instance);
    }
}
