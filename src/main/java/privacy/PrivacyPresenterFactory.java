/*
 * Creates a PrivacyPresenter by resolving a Localizer, a SettingsService, a RemoteConfig and an
 * AnalyticsTracker from the inherited injector without qualifiers. They are passed in the
 * constructor's parameter order, so a change to the order must be made here too.
 */
package privacy;

import annotation.AnnotationValues;

import app.preferences.RemoteConfig;
import app.settings.SettingsService;

import app.analytics.AnalyticsTracker;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import app.di2.Injector;

public final class PrivacyPresenterFactory extends DependentProvider<PrivacyPresenter> {

    @Override
    public PrivacyPresenter get() {
        return new PrivacyPresenter(
            this.injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(RemoteConfig.class), AnnotationValues.empty()),
            this.injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty())
        );

    }

}
