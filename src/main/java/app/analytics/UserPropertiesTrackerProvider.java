package app.analytics;

import annotation.AnnotationValues;

import injection.Injector;

import app.provider.DependentProvider;

import platform.EventTracker;
import app.settings.SettingsService;
import app.faq.FaqRepository;
import app.auth.AuthManager;

/**
 * Resolves the four dependencies from the injector without qualifiers. The argument order must
 * match the UserPropertiesTracker constructor.
 */
public final class UserPropertiesTrackerProvider extends DependentProvider<UserPropertiesTracker> {
    @Override
    public UserPropertiesTracker get() {
        return new UserPropertiesTracker(
                injector.getInstance(Injector.provider(EventTracker.class), AnnotationValues.empty()),
                injector.getInstance(Injector.provider(SettingsService.class), AnnotationValues.empty()),
                injector.getInstance(Injector.provider(FaqRepository.class), AnnotationValues.empty()),
                injector.getInstance(Injector.provider(AuthManager.class), AnnotationValues.empty()));
    }
}
