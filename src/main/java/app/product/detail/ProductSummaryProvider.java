/*
 * Builds a new ProductSummaryViewModel on every get(), resolving PriceFormatter and Localizer from
 * the inherited injector with empty annotations.
 */
package app.product.detail;

import annotation.AnnotationValues;
import app.inject.BindingKey;
import app.localization2.Localizer;
import app.format.PriceFormatter;
import app.provider.DependentProvider;

public final class ProductSummaryProvider extends DependentProvider<ProductSummaryViewModel> {
  @Override
  public ProductSummaryViewModel get() {
    // Nothing is cached, so each call yields a separate model.
    return new ProductSummaryViewModel(
        injector.<PriceFormatter>resolve(BindingKey.of(PriceFormatter.class), AnnotationValues.empty()),
        injector.<Localizer>resolve(BindingKey.of(Localizer.class), AnnotationValues.empty()));
  }
}
