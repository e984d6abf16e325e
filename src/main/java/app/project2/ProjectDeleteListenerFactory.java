/*
 * Creates a new ProjectDeleteTask for each project and passes it through registry.injectMembers
 * before returning it, so that its members are injected before the listener is handed out.
 */
package app.project2;

import app.di2.ServiceRegistry;
import app.v1.model.Project;

@Deprecated
public class ProjectDeleteListenerFactory implements EventListenerFactory {

    private final ServiceRegistry registry;

    public ProjectDeleteListenerFactory(ServiceRegistry registry) {
        this.registry = registry;
    }

    private <T> EventListener<T> register(EventListener<T> task) {
        registry.injectMembers(task);
        return task;
    }

    @Override
    public EventListener<Project> createListener(Project project) {
        return register(new ProjectDeleteTask(project));
    }
}
