/*
 * Supplies ProductDetailsPresenter2 to the DependentProvider by resolving its four constructor
 * dependencies from the injector, each without annotation qualifiers, in constructor parameter
 * order.
 */
package app.productdetails3;

import app.di2.Injector;
import annotation.AnnotationValues;
import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;
import viewmodel2.ViewModelFactory;

public final class ProductDetailsPresenterFactory extends DependentProvider<ProductDetailsPresenter2> {
    @Override
    public ProductDetailsPresenter2 get() {
        // Each get call builds a new presenter; nothing is cached here.
        return new ProductDetailsPresenter2(
            injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(ViewModelFactory.class), AnnotationValues.empty())
        );
    }
}
