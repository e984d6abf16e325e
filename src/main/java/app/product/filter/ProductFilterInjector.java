package app.product.filter;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Registered for ProductFilter by InjectionScope; ProductFilter has no injected members.
 */
public final class ProductFilterInjector extends Injector<ProductFilter> {

    public ProductFilterInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProductFilter instance) {
    }
}
