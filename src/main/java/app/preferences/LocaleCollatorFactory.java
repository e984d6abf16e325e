package app.preferences;

import annotation.AnnotationValues;
import injection.Injector;
import app.localization2.Localizer;
import app.provider.DependentProvider;

public final class LocaleCollatorFactory extends DependentProvider<LocaleCollator> {

  @Override
  public LocaleCollator get() {
    // Builds a new collator on every call, using the injected Localizer's language.
    return new LocaleCollator(injector.getInstance(Injector.keyFor(Localizer.class), AnnotationValues.empty()));
  }
}
