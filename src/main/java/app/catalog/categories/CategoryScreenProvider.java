/*
 * Builds a ProductTabViewModel from three dependencies resolved through the provider's injector.
 * Each dependency is looked up by class key alone, with empty annotation values.
 */
package app.catalog.categories;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.faq.FaqRepository;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import app.ui.categories.CategoryScreenComponent;
import app.ui.categories.ProductTabViewModel;
import promotion.PromotionalScreenBase;

/**
 * Builds the Products tab's screen component on each get(), with a new promotional carousel.
 */
public final class CategoryScreenProvider extends DependentProvider<CategoryScreenComponent> {

    @Override
    public CategoryScreenComponent get() {
        // Arguments follow the ProductTabViewModel constructor's order: localizer, FAQ repository,
        // then the promotional screen base. Reordering them breaks that match.
        return new ProductTabViewModel(
            this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(PromotionalScreenBase.class), AnnotationValues.empty())
        );
    }
}
