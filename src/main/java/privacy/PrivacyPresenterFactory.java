package privacy;

import annotation.AnnotationValues;

import config.RemoteConfig;
import app.settings.SettingsService;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import injection.Injector;

/**
 * Builds a new presenter on each `get()`, resolving each dependency without annotation qualifiers.
 */
public final class PrivacyPresenterFactory extends DependentProvider<PrivacyPresenter> {

    @Override
    public PrivacyPresenter get() {
        // Arguments follow the constructor order: localizer, settings service used for the locale,
        // remote config, tracker.
        return new PrivacyPresenter(
            this.injector.get(Injector.keyFor(Localizer.class), AnnotationValues.empty()),
            this.injector.get(Injector.keyFor(SettingsService.class), AnnotationValues.empty()),
            this.injector.get(Injector.keyFor(RemoteConfig.class), AnnotationValues.empty()),
            this.injector.get(Injector.keyFor(AnalyticsTracker.class), AnnotationValues.empty())
        );

    }

}
