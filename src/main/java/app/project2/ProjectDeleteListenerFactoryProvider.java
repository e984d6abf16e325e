/*
 * Supplies a new ProjectDeleteListenerFactory on each get call, built on the injector field
 * inherited from DependentProvider.
 */
package app.project2;

import app.provider.DependentProvider;

public final class ProjectDeleteListenerFactoryProvider extends DependentProvider<ProjectDeleteListenerFactory> {

    public ProjectDeleteListenerFactoryProvider() {
    }

    @Override
    public ProjectDeleteListenerFactory get() {
        return new ProjectDeleteListenerFactory(injector);
    }
}
