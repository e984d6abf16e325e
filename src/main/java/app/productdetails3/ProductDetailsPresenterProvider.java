/*
 * Creates a new ProductDetailsPresenter on every get call, resolving its Localizer and
 * AnalyticsTracker from the inherited injector with empty annotation values.
 */
package app.productdetails3;

import app.di2.Injector;
import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class ProductDetailsPresenterProvider extends DependentProvider<ProductDetailsPresenter> {

  public ProductDetailsPresenterProvider() {
  }

  @Override
  public ProductDetailsPresenter get() {
    return new ProductDetailsPresenter(
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
    );
  }

}
