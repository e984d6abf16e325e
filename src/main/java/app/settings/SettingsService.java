package app.settings;

import app.di3.AppConfig;
import app.plan.MeasurementSystem2;
import app.template.MutableTemplate;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Locale;

/**
 * The user's settings: region (locale), measurement system and push notifications, each readable,
 * writable and observable. UserPreferences keeps them in the app's preferences.
 */
public interface SettingsService {
    /** Fills the URL template values that depend on the settings and the chosen AppConfig. */
    void configure(MutableTemplate template, AppConfig appConfig);

    void setMeasurementSystem(MeasurementSystem2 system);

    MeasurementSystem2 getMeasurementSystem();

    SCRATCHObservable<MeasurementSystem2> getMeasurementSystemObservable();

    Locale getLocale();

    void setLocale(Locale locale);

    SCRATCHObservable<Locale> getLocaleObservable();

    void setPushNotificationsEnabled(boolean enabled);

    SCRATCHObservable<Boolean> getPushNotificationsObservable();
}
