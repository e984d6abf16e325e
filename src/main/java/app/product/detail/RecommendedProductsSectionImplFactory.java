/*
 * Creates RecommendedProductsSectionImpl with its localizer, price formatter and analytics
 * tracker, each resolved from the injector by type with empty annotation values and passed in
 * constructor order.
 */
package app.product.detail;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.format.PriceFormatter;

public final class RecommendedProductsSectionImplFactory extends DependentProvider<RecommendedProductsSectionImpl> {
    @Override
    public RecommendedProductsSectionImpl get() {
        return new RecommendedProductsSectionImpl(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(PriceFormatter.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()));
    }
}
