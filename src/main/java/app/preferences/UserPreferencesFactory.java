/*
 * Builds UserPreferences from the injector's Localizer, Preferences store, AppContext,
 * AnalyticsTracker and Notifier on each get. The returned object has loaded nothing yet:
 * configure, with a template and app config, must be called before its stored values are published
 * or a locale can be set.
 */
package app.preferences;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import app.di2.Injector;
import app.localization2.Localizer;
import platform.AppContext;
import platform.Notifier;
import app.provider.DependentProvider;
import app.preferences.Preferences;

public final class UserPreferencesFactory extends DependentProvider<UserPreferences> {

  @Override
  public UserPreferences get() {
    return new UserPreferences(
        injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
        injector
            .resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(AppContext.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
        injector.resolve(Injector.keyOf(Notifier.class), AnnotationValues.empty()));
  }
}
