package app.analytics;

import annotation.AnnotationValues;

import app.di2.Injector;

import app.provider.DependentProvider;

import platform.EventTracker;
import app.settings.SettingsService;
import app.faq.FaqRepository;
import app.auth.AuthManager;

/**
 * Creates a new UserPropertiesTracker on each get() call. It resolves the event tracker, settings
 * service, FAQ repository and auth manager from the inherited injector by class key, with empty
 * annotation values, in the order the constructor expects.
 */
public final class UserPropertiesTrackerProvider extends DependentProvider<UserPropertiesTracker> {
    @Override
    public UserPropertiesTracker get() {
        return new UserPropertiesTracker(
                injector.resolve(Injector.keyOf(EventTracker.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(FaqRepository.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()));
    }
}
