/*
 * Injects a ProductConfiguratorFragment only through the registry's BaseFragment injector, so it
 * gets the same dependencies as any base fragment.
 */
package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class PlanModelEventBusInjector extends Injector<ProductConfiguratorFragment> {

    public PlanModelEventBusInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductConfiguratorFragment productConfiguratorFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(productConfiguratorFragment);
    }
}
