/*
 * Injects a LoadingDialogFragment through the BaseBindingFragment injector from the current
 * InjectionScope, so it gets the same bindings as that base fragment.
 */
package app.dialog3;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class ScreenEventHandler extends Injector<LoadingDialogFragment> {

    public ScreenEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(LoadingDialogFragment fragment) {
        InjectionScope.get().getInjector(BaseBindingFragment.class).inject(fragment);
    }
}
