/*
 * Leaves each RenameTask unchanged: inject() does nothing, and the registry is only passed to the
 * Injector base.
 */
package app.rename;

import app.di2.Injector;
import app.di2.ServiceRegistry;

/**
 * RenameTask declares no injected fields.
 */
public final class RenameTaskInjector extends Injector<RenameTask> {
    public RenameTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(RenameTask instance) {
    }
}
