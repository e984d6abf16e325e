package app.room.products;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.provider.DependentProvider;

/**
 * Supplies a new ProductsSectionViewModel on each get, resolving its Localizer from the injector
 * with empty annotation values.
 */
public final class ProductsSectionProvider extends DependentProvider<ProductsSectionViewModel> {
    @Override
    public ProductsSectionViewModel get() {
        return new ProductsSectionViewModel(injector.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
    }
}
