/*
 * Builds a new ImportProjectsPresenter on every get(), resolving its four dependencies from the
 * inherited injector with no annotation qualifiers.
 */
package importprojects;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.faq.FaqRepository;

/**
 * Creates {@link ImportProjectsPresenter} instances with their dependencies.
 */
public final class ImportProjectsPresenterProvider extends DependentProvider<ImportProjectsPresenter> {

	@Override
	public ImportProjectsPresenter get() {
		// Arguments follow the constructor's parameter order: task factory, analytics tracker,
		// event sink, project repository.
		return new ImportProjectsPresenter(
				injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
				injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty())
		);
	}

}
