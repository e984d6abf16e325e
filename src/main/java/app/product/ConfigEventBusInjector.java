/*
 * Injects a SubCategoryFragment by delegating to the registry's BaseFragment injector; no
 * dependencies of its own are added.
 */
package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ConfigEventBusInjector extends Injector<SubCategoryFragment> {

    public ConfigEventBusInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(SubCategoryFragment subCategoryFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(subCategoryFragment);
    }
}
