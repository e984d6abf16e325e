package app.product;

import app.base.BaseFragment;
import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * Despite its name, it injects ObroRixFragment through the BaseFragment injector.
 */
public final class PlanModelEventBusInjector extends Injector<ObroRixFragment> {

    public PlanModelEventBusInjector(ServiceRegistry serviceRegistry) {
        super(serviceRegistry);
    }

    @Override
    public void inject(ObroRixFragment obroRixFragment) {
        this.registry.getInjector(BaseFragment.class)
                     .inject(obroRixFragment);
    }
}
