package app.mapping;

import app.provider.DependentProvider;

import time.Clock;
import time.DateFormatFactory;

public final class IsoDateConverterProvider extends DependentProvider<IsoDateConverter> {

  @Override
  public IsoDateConverter get() {
    // Each call builds a new converter, with the format factory and clock resolved through the
    // injector.
    return new IsoDateConverter(
        injector.h(b7.a_2.a(DateFormatFactory.class), a7.c_2.b()),
        injector.h(b7.a_2.a(Clock.class), a7.c_2.b())
    );
  }
}
