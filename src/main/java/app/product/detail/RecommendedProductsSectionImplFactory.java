package app.product.detail;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.di.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.recommendation.RecommendationService;

/**
 * Arguments follow the constructor order: localizer, recommendation service, then analytics
 * tracker.
 */
public final class RecommendedProductsSectionImplFactory extends DependentProvider<RecommendedProductsSectionImpl> {
    @Override
    public RecommendedProductsSectionImpl get() {
        return new RecommendedProductsSectionImpl(injector.getInstance(Injector.of(Localizer.class), AnnotationValues.empty()), injector.getInstance(Injector.of(RecommendationService.class), AnnotationValues.empty()), injector.getInstance(Injector.of(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
