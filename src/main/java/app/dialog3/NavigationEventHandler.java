/*
 * Injects an InfoDialog by handing it to the BaseBindingFragment injector from the current
 * InjectionScope, so it adds no bindings of its own.
 */
package app.dialog3;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class NavigationEventHandler extends Injector<InfoDialog> {

    public NavigationEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(InfoDialog fragment) {
        InjectionScope.get().getInjector(BaseBindingFragment.class).inject(fragment);
    }
}
