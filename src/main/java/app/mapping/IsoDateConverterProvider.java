/*
 * Creates a new IsoDateConverter on each get call, passing it the DateFormatterFactory and Clock
 * that the injector resolves with empty annotation values.
 */
package app.mapping;

import app.provider.DependentProvider;

import time.Clock;
import time.DateFormatterFactory;

public final class IsoDateConverterProvider extends DependentProvider<IsoDateConverter> {

  @Override
  public IsoDateConverter get() {
    return new IsoDateConverter(
        injector.resolve(app.inject.BindingKey.of(DateFormatterFactory.class), annotation.AnnotationValues.empty()),
        injector.resolve(app.inject.BindingKey.of(Clock.class), annotation.AnnotationValues.empty())
    );
  }
}
