/*
 * Leaves each RenameSource unchanged: inject() does nothing, and the registry is only passed to
 * the Injector base.
 */
package app.rename;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * RenameSource declares no injected fields.
 */
public final class RenameSourceInjector extends Injector<RenameSource> {
    public RenameSourceInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RenameSource instance) {
    }
}
