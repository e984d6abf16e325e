/*
 * Builds a new ProductDetailsPresenter on each get call, resolving its Localizer, FaqRepository
 * and AnalyticsTracker from the injector by class key with empty annotation values.
 */
package productdetails;

import annotation.AnnotationValues;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.di2.Injector;

import app.faq.FaqRepository;

public final class ProductDetailsPresenterProvider extends DependentProvider<ProductDetailsPresenter> {
  @Override
  public ProductDetailsPresenter get() {
    return new ProductDetailsPresenter(
      this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
      this.injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
      this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
    );
  }
}
