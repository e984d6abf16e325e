/*
 * Builds a new SignUpPresenter on each get(). Its six dependencies are resolved from the inherited
 * injector by class, with no annotation values.
 */
package signup;

import app.analytics.AnalyticsTracker;

import app.auth.AuthManager;

import app.preferences.RemoteConfig;
import app.settings.SettingsService;

import app.content.EventSink;

import app.di2.Injector;

import app.localization2.Localizer;

import app.provider.DependentProvider;

import annotation.AnnotationValues;

public final class SignUpPresenterFactory extends DependentProvider<SignUpPresenter> {

    @Override
    public SignUpPresenter get() {
        // Resolution order follows the constructor's parameters, with EventSink fourth, before
        // RemoteConfig and SettingsService.
        return new SignUpPresenter(
            injector.resolve(Injector.keyOf(AnalyticsTracker.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(AuthManager.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(EventSink.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(RemoteConfig.class), AnnotationValues.empty()),
            injector.resolve(Injector.keyOf(SettingsService.class), AnnotationValues.empty())
        );
    }
}
