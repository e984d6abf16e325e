/*
 * Creates a new LocaleCollator from the injector's Localizer on every get, so each call yields a
 * collator for the language current at that moment.
 */
package app.preferences;

import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class LocaleCollatorFactory extends DependentProvider<LocaleCollator> {

  @Override
  public LocaleCollator get() {
    return new LocaleCollator(injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()));
  }
}
