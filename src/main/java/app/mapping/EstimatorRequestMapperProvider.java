package app.mapping;

import app.content.IdGenerator;
import app.provider.DependentProvider;

public final class EstimatorRequestMapperProvider extends DependentProvider<EstimatorRequestMapper> {

  @Override
  public EstimatorRequestMapper get() {
    // Each call builds a new mapper, with the date converter and id generator resolved through the
    // injector.
    return new EstimatorRequestMapper(
        injector.h(b7.a_2.a(DateConverter.class), a7.c_2.b()),
        injector.h(b7.a_2.a(IdGenerator.class), a7.c_2.b()));
  }
}
