package app.mapping;

import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class EstimatorResponseMapperProvider extends DependentProvider<EstimatorResponseMapper> {
  @Override
  public EstimatorResponseMapper get() {
    // Each call builds a new mapper, with the date converter and localizer resolved through the
    // injector.
    return new EstimatorResponseMapper(
        injector.h(b7.a_2.a(DateConverter.class), a7.c_2.b()),
        injector.h(b7.a_2.a(Localizer.class), a7.c_2.b()));
  }
}
