/*
 * Creates a new RenameTaskFactory on every get() call and keeps none.
 */
package app.rename;

import app.provider.DependentProvider;

public final class RenameTaskFactoryProvider extends DependentProvider<RenameTaskFactory> {
    @Override
    public RenameTaskFactory get() {
        return new RenameTaskFactory();
    }
}
