package app.product.detail;

import annotation.AnnotationValues;
import app.key.TypeKey;
import app.localization2.Localizer;
import app.format.PriceFormatter;
import app.provider.DependentProvider;

public final class ProductSummaryProvider extends DependentProvider<ProductSummaryViewModel> {
  @Override
  public ProductSummaryViewModel get() {
    // Builds a new view model on every get(), with formatter and localizer resolved without a
    // qualifier.
    return new ProductSummaryViewModel(
        injector.<PriceFormatter>resolve(TypeKey.of(PriceFormatter.class), AnnotationValues.empty()),
        injector.<Localizer>resolve(TypeKey.of(Localizer.class), AnnotationValues.empty()));
  }
}
