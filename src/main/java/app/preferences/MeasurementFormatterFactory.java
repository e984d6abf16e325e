/*
 * Creates a MeasurementFormatter from the injector's Localizer and SettingsService on every get.
 * Each instance subscribes to locale changes and keeps its own caches.
 */
package app.preferences;

import annotation.AnnotationValues;
import app.settings.SettingsService;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class MeasurementFormatterFactory extends DependentProvider<MeasurementFormatter> {

  @Override
  public MeasurementFormatter get() {
    return new MeasurementFormatter(
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()));
  }
}
