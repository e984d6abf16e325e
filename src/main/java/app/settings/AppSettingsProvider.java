package app.settings;

import app.provider.DependentProvider;

/**
 * One AppSettings for the app (InjectionScope binds it as a single instance).
 */
public final class AppSettingsProvider extends DependentProvider<AppSettings> {

    @Override
    public AppSettings get() {
        return new AppSettings();
    }
}
