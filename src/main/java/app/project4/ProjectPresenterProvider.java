package app.project4;

import app.content.EventSink;
import app.di3.AppConfig;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;

import annotation.AnnotationValues;

import inject.Keys;

public final class ProjectPresenterProvider extends DependentProvider<ProjectPresenter> {
	@Override
	public ProjectPresenter get() {
		// Dependencies are resolved without qualifiers, in the exact parameter order of the
		// ProjectPresenter constructor. Reordering either side mismatches the types.
		return new ProjectPresenter(injector.resolve(Keys.keyFor(Localizer.class), AnnotationValues.empty()), injector.resolve(Keys.keyFor(TaskFactory.class), AnnotationValues.empty()), injector.resolve(Keys.keyFor(TicketFactory.class), AnnotationValues.empty()), injector.resolve(Keys.keyFor(EventSink.class), AnnotationValues.empty()), injector.resolve(Keys.keyFor(AppConfig.class), AnnotationValues.empty()));
	}
}
