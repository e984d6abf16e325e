/*
 * Builds a new ProjectFolderPresenter on each get call, resolving its dependencies from the
 * injector without annotation qualifiers.
 */
package app.project4;

import annotation.AnnotationValues;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;
import app.di2.Injector;

public final class ProjectFolderPresenterProvider extends DependentProvider<ProjectFolderPresenter> {
    @Override
    public ProjectFolderPresenter get() {

        // Argument order must match the presenter constructor: localizer, task factory, ticket
        // factory, then event sink.
        return new ProjectFolderPresenter(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TicketFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()));
    }
}
