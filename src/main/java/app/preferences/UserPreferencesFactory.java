package app.preferences;

import app.analytics.AnalyticsTracker;
import annotation.AnnotationValues;
import injection.Injector;
import app.localization2.Localizer;
import platform.AppContext;
import platform.Notifier;
import app.provider.DependentProvider;
import app.preferences.Preferences;

public final class UserPreferencesFactory extends DependentProvider<UserPreferences> {

  @Override
  public UserPreferences get() {
    // Creates a new UserPreferences on each call; the constructor loads nothing, so initialize
    // still has to run before locales are set.
    return new UserPreferences(
        injector.getInstance(Injector.keyFor(Localizer.class), AnnotationValues.empty()),
        injector
            .getInstance(Injector.keyFor(Preferences.class), AnnotationValues.empty()),
        injector.getInstance(Injector.keyFor(AppContext.class), AnnotationValues.empty()),
        injector.getInstance(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty()),
        injector.getInstance(Injector.keyFor(Notifier.class), AnnotationValues.empty()));
  }
}
