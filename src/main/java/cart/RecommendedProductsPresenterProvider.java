package cart;

import app.faq.FaqRepository;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

import app.format.PriceFormatter;

import annotation.AnnotationValues;

import injection.Injector;

/**
 * Builds a new presenter on each call. Each dependency is resolved from the injector by class with
 * no qualifier annotations, in the constructor's argument order.
 */
public final class RecommendedProductsPresenterProvider extends DependentProvider<RecommendedProductsPresenter> {
    @Override
    public RecommendedProductsPresenter get() {
        return new RecommendedProductsPresenter(
                injector.get(Injector.forClass(FaqRepository.class), AnnotationValues.empty()),
                injector.get(Injector.forClass(TaskFactory.class), AnnotationValues.empty()),
                injector.get(Injector.forClass(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.get(Injector.forClass(Localizer.class), AnnotationValues.empty()),
                injector.get(Injector.forClass(EventSink.class), AnnotationValues.empty()),
                injector.get(Injector.forClass(PriceFormatter.class), AnnotationValues.empty())
        );
    }
}
