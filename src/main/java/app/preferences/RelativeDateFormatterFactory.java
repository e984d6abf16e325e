/*
 * Builds a RelativeDateFormatter from the injector's Localizer and Clock on every get, so the day
 * treated as today comes from the injected clock.
 */
package app.preferences;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;
import time.Clock;

public final class RelativeDateFormatterFactory extends DependentProvider<RelativeDateFormatter> {

  @Override
  public RelativeDateFormatter get() {
    return new RelativeDateFormatter(
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(Clock.class), AnnotationValues.empty()));
  }
}
