/*
 * Injects a ProjectDeleteTask by delegating to the AbstractEventTask injector, which fills the
 * three fields the task inherits.
 */
package app.project2;

import app.di2.Injector;
import app.di2.ServiceRegistry;

public final class ProjectDeleteTaskInjector extends Injector<ProjectDeleteTask> {

    public ProjectDeleteTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectDeleteTask object) {
        registry.getInjector(AbstractEventTask.class).inject(object);
    }

}
