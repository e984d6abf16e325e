/*
 * Injects a ProductTabFragment through the registry's BaseFragment injector alone, adding nothing
 * specific to this fragment.
 */
package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class EstimatorEventBusInjector extends Injector<ProductTabFragment> {

    public EstimatorEventBusInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductTabFragment productTabFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(productTabFragment);
    }
}
