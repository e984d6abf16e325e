/*
 * Creates a new EstimatorResponseMapper on each get call, passing it the DateConverter and
 * Localizer that the injector resolves with empty annotation values.
 */
package app.mapping;

import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class EstimatorResponseMapperProvider extends DependentProvider<EstimatorResponseMapper> {
  @Override
  public EstimatorResponseMapper get() {
    return new EstimatorResponseMapper(
        injector.resolve(app.inject.BindingKey.of(DateConverter.class), annotation.AnnotationValues.empty()),
        injector.resolve(app.inject.BindingKey.of(Localizer.class), annotation.AnnotationValues.empty()));
  }
}
