/*
 * Builds a RecommendedProductsPresenter by resolving each of its six constructor dependencies from
 * the injector by class key with no annotation qualifiers; each get call constructs a new
 * presenter.
 */
package cart;

import app.faq.FaqRepository;

import app.analytics.AnalyticsTracker;
import app.content.EventSink;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.task.TaskFactory;

import app.format.PriceFormatter;

import annotation.AnnotationValues;

import app.di2.Injector;

public final class RecommendedProductsPresenterProvider extends DependentProvider<RecommendedProductsPresenter> {
    @Override
    public RecommendedProductsPresenter get() {
        // The dependencies are resolved in the constructor's parameter order, so any change to
        // that constructor's signature must be matched here.
        return new RecommendedProductsPresenter(
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(TaskFactory.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(PriceFormatter.class), AnnotationValues.empty())
        );
    }
}
