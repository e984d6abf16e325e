/*
 * Builds a new ProductListViewModel on each get. Its Localizer, AnalyticsTracker and FaqRepository
 * come from the injector by class key with empty annotation values, in constructor argument order.
 */
package app.productlist;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

@SuppressWarnings({"UnusedImport", "UnusedDeclaration", "EmptyMethod", "unchecked"})
public final class ProductListViewModelFactory extends DependentProvider<ProductListViewModel> {

    @Override
    public ProductListViewModel get() {
        return new ProductListViewModel(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
