package cyneno;

import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;
import inject.Injector;
import app.faq.FaqRepository;
import viewmodel2.ViewModelFactory;

/**
 * Builds a new presenter on every get(). The six dependencies are fetched unqualified from the
 * injector in constructor order.
 */
public final class ProductListPresenterProvider extends DependentProvider<ProductListPresenter> {
	@Override
	public ProductListPresenter get() {
		return new ProductListPresenter(injector.get(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty()), injector.get(Injector.keyFor(FaqRepository.class), AnnotationValues.empty()), injector.get(Injector.keyFor(Localizer.class), AnnotationValues.empty()), injector.get(Injector.keyFor(EventSink.class), AnnotationValues.empty()), injector.get(Injector.keyFor(ViewModelFactory.class), AnnotationValues.empty()), injector.get(Injector.keyFor(TaskFactory.class), AnnotationValues.empty()));
	}
}
