/*
 * Builds a new ProductListPresenter on every get, resolving its six dependencies from the injector
 * by class key with empty annotation values. The arguments must follow the constructor's order:
 * tracker, FAQ repository, localizer, event sink, view-model factory, task factory.
 */
package cyneno;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import app.di2.Injector;
import app.faq.FaqRepository;
import viewmodel2.ViewModelFactory;

public final class ProductListPresenterProvider extends DependentProvider<ProductListPresenter> {
	@Override
	public ProductListPresenter get() {
		return new ProductListPresenter(injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()));
	}
}
