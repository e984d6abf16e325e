/*
 * Injects a ProjectWithDataDeleteTask through the SingleEntityTask injector only, since its
 * TaskFactory comes from the constructor.
 */
package app.folder;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.task.SingleEntityTask;

public final class ProjectWithDataDeleteTaskInjector extends Injector<ProjectWithDataDeleteTask> {

    public ProjectWithDataDeleteTaskInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ProjectWithDataDeleteTask object) {
        registry.getInjector(SingleEntityTask.class).inject(object);
    }

}
