/*
 * Injects a ProductDetailsFragment by handing it to the registry's BaseFragment injector; that
 * injector supplies everything it receives.
 */
package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ItemEventBusInjector extends Injector<ProductDetailsFragment> {

    public ItemEventBusInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductDetailsFragment productDetailsFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(productDetailsFragment);
    }
}
