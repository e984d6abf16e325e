/*
 * Creates an EventListener typed to Project for a given project.
 */
package app.project2;

import app.v1.model.Project;

@Deprecated
public interface EventListenerFactory {

    EventListener<Project> createListener(Project project);
}
