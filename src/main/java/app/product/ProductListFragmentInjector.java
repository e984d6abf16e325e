/*
 * Injects a ProductListFragment by delegating to the registry's BaseFragment injector; it adds no
 * dependencies of its own.
 */
package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProductListFragmentInjector extends Injector<ProductListFragment> {

    public ProductListFragmentInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ProductListFragment productListFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(productListFragment);
    }
}
