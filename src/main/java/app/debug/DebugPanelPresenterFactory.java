package app.debug;

import annotation.AnnotationValues;
import app.di3.AppConfig;
import app.injection.Injector;
import app.localization2.Localizer;
import app.prefs.Preferences;
import app.provider.DependentProvider;
import platform.Notifier;

/**
 * Builds a new presenter on every get(). All four dependencies come from the injector with no
 * qualifier annotations.
 */
public final class DebugPanelPresenterFactory extends DependentProvider<DebugPanelPresenter> {
    @Override
    public DebugPanelPresenter get() {
        return new DebugPanelPresenter(
                injector.getInstance(Injector.keyOf(Notifier.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyOf(AppConfig.class), AnnotationValues.empty()),
                injector.getInstance(Injector.keyOf(Preferences.class), AnnotationValues.empty())
        );
    }
}
