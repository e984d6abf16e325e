/*
 * Injects a ButtonDialog by passing it to the current InjectionScope's BaseBindingFragment
 * injector, so it gets the same bindings as that base fragment.
 */
package app.dialog3;

import app.base.BaseBindingFragment;
import app.di2.Injector;
import app.res.InjectionScope;
import app.di2.ServiceRegistry;

public final class DebugEventHandler extends Injector<ButtonDialog> {

    public DebugEventHandler(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ButtonDialog fragment) {
        InjectionScope.get().getInjector(BaseBindingFragment.class).inject(fragment);
    }
}
