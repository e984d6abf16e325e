/*
 * Creates a new EstimatorRequestMapper on each get call, passing it the DateConverter and
 * IdGenerator that the injector resolves with empty annotation values.
 */
package app.mapping;

import app.content.IdGenerator;
import app.provider.DependentProvider;

public final class EstimatorRequestMapperProvider extends DependentProvider<EstimatorRequestMapper> {

  @Override
  public EstimatorRequestMapper get() {
    return new EstimatorRequestMapper(
        injector.resolve(app.inject.BindingKey.of(DateConverter.class), annotation.AnnotationValues.empty()),
        injector.resolve(app.inject.BindingKey.of(IdGenerator.class), annotation.AnnotationValues.empty()));
  }
}
