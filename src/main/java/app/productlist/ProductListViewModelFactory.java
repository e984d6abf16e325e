package app.productlist;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.injection.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.faq.FaqRepository;

@SuppressWarnings({"UnusedImport", "UnusedDeclaration", "EmptyMethod", "unchecked"})
public final class ProductListViewModelFactory extends DependentProvider<ProductListViewModel> {

    @Override
    public ProductListViewModel get() {
        // Arguments follow the constructor order: localizer, tracker, repository. Each is looked
        // up by class with no annotation values.
        return new ProductListViewModel(injector.get(Injector.keyOf(Localizer.class), AnnotationValues.empty()), injector.get(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()), injector.get(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()));
    }
}
