/*
 * Builds a new ProjectPresenter on every get call. Its translator, task factory, ticket factory,
 * event sink and app config are each resolved from the injector by class, with empty annotation
 * values.
 */
package app.project4;

import app.content.EventSink;
import app.di3.AppConfig;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.ticket.TicketFactory;

import annotation.AnnotationValues;

import app.inject.BindingKey;

public final class ProjectPresenterProvider extends DependentProvider<ProjectPresenter> {
	@Override
	public ProjectPresenter get() {
		// The AppConfig resolved here is whichever config AppModule bound, so a preference
		// override reaches the presenter.
		return new ProjectPresenter(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(TaskFactory.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(TicketFactory.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(EventSink.class), AnnotationValues.empty()), injector.resolve(BindingKey.of(AppConfig.class), AnnotationValues.empty()));
	}
}
