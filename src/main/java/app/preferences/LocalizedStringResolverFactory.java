/*
 * Constructs a LocalizedStringResolver from the injector's SettingsService on each get. The
 * factory sits in the same package because the resolver's constructor is package-private.
 */
package app.preferences;

import annotation.AnnotationValues;
import app.settings.SettingsService;
import app.di2.Injector;
import app.provider.DependentProvider;

public final class LocalizedStringResolverFactory
    extends DependentProvider<LocalizedStringResolver> {

  @Override
  public LocalizedStringResolver get() {
    return new LocalizedStringResolver(
        injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()));
  }
}
