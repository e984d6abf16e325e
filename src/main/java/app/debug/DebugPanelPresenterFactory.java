/*
 * Creates a new DebugPanelPresenter on every get call, resolving its four dependencies from the
 * inherited injector with empty annotation values.
 */
package app.debug;

import annotation.AnnotationValues;
import app.di3.AppConfig;
import app.di2.Injector;
import app.localization2.Localizer;
import app.preferences.Preferences;
import app.provider.DependentProvider;
import platform.Notifier;

public final class DebugPanelPresenterFactory extends DependentProvider<DebugPanelPresenter> {
    @Override
    public DebugPanelPresenter get() {
        // Dependencies are resolved in the constructor's parameter order: notifier, localizer,
        // config, preferences.
        return new DebugPanelPresenter(
                injector.resolve(Injector.keyOf(Notifier.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Localizer.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(AppConfig.class), AnnotationValues.empty()),
                injector.resolve(Injector.keyOf(Preferences.class), AnnotationValues.empty())
        );
    }
}
