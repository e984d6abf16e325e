/*
 * Leaves each RenameHelper unchanged: inject() does nothing, and the registry is only passed to
 * the Injector base.
 */
package app.rename;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * RenameHelper declares no injected fields.
 */
public final class RenameHelperInjector extends Injector<RenameHelper> {
    public RenameHelperInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RenameHelper instance) {
    }
}
