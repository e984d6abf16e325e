/*
 * Injects an ErrorDialog by passing it to the injector that the current InjectionScope holds for
 * BaseBindingFragment, so it adds no bindings of its own.
 */
package app.dialog3;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class CrashEventHandler extends Injector<ErrorDialog> {

    public CrashEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ErrorDialog dialog) {
        InjectionScope.get().getInjector(BaseBindingFragment.class).inject(dialog);
    }
}
