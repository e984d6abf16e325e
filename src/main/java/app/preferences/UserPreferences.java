/*
 * Keeps the user's locale, measurement system and push-notification switch in a key-value store
 * and publishes each through a subject. configure must run before any locale is applied, because
 * it supplies the template and app config that applying a locale writes into. It then loads the
 * stored values, falling back to the device locale mapped to a supported one, to imperial, and to
 * enabled. Setters persist, publish and report analytics. Applying a locale also sets the
 * Localizer's language and rewrites the template's URL entries.
 */
package app.preferences;

import app.analytics.AnalyticsEvents;
import app.analytics.AnalyticsTracker;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.BehaviorSubject;
import com.dralanor.scratch.core.event.Observables;
import app.settings.SettingsService;
import app.di3.AppConfig;
import app.localization2.Localizer;
import app.plan.MeasurementSystem2;
import platform.AppContext;
import platform.Notifier;
import app.platform.AppConstants;
import app.preferences.Preferences;
import app.template.MutableTemplate;
import util.UrlUtils;

import java.util.Locale;

public class UserPreferences implements SettingsService {

    /**
     * Used when no measurement system is stored; it is then written to the store as well.
     */
    private static final MeasurementSystem2 DEFAULT_MEASUREMENT_SYSTEM = MeasurementSystem2.IMPERIAL;
    private final Localizer appContext;
    private final Preferences keyValueStore;
    private final BehaviorSubject<MeasurementSystem2> measurementSystemSubject = Observables.createSubject();
    private final BehaviorSubject<Boolean> pushNotificationsSubject = Observables.createSubject();
    private final AppContext displaySettings;
    /**
     * getLocale returns Locale.US while this subject has no last value.
     */
    private final BehaviorSubject<Locale> languageTagSubject = Observables.createSubject();
    private final AnalyticsTracker analytics;
    private final Notifier pushService;
    /**
     * Set only by configure; applyLocale writes through both, so configure must come before
     * setLocale.
     */
    private MutableTemplate template;
    private AppConfig appConfig;

    UserPreferences(Localizer appContext, Preferences keyValueStore, AppContext displaySettings, AnalyticsTracker analytics, Notifier pushService) {
        this.appContext = appContext;
        this.keyValueStore = keyValueStore;
        this.displaySettings = displaySettings;
        this.analytics = analytics;
        this.pushService = pushService;
    }

    public void configure(MutableTemplate template, AppConfig appConfig) {
        this.template = template;
        this.appConfig = appConfig;
        loadLocale();
        loadMeasurementSystem();
        loadPushNotifications();
    }

    @Override
    public void setMeasurementSystem(MeasurementSystem2 system) {
        // Choosing the current system again does nothing: no store write and no analytics event.
        if (system == measurementSystemSubject.getLastValue()) {
            return;
        }

        persistMeasurementSystem(system);
        analytics.trackEvent(AnalyticsEvents.setUnits(system));
    }

    public MeasurementSystem2 getMeasurementSystem() {
        return measurementSystemSubject.getLastValue();
    }

    public SCRATCHObservable<Boolean> getPushNotificationsObservable() {
        return pushNotificationsSubject;
    }

    public SCRATCHObservable<MeasurementSystem2> getMeasurementSystemObservable() {
        return measurementSystemSubject;
    }

    @Override
    public Locale getLocale() {
        Locale lastValue = languageTagSubject.getLastValue();
        return lastValue != null ? lastValue : Locale.US;
    }

    @Override
    public void setLocale(Locale locale) {
        // There is no same-value check here, so repeating the current locale still writes it to
        // the store and tracks an analytics event.
        persistLocale(locale);
        analytics.trackEvent(AnalyticsEvents.setUserLocale());
    }

    @Override
    public SCRATCHObservable<Locale> getLocaleObservable() {
        return languageTagSubject;
    }

    @Override
    public void setPushNotificationsEnabled(boolean enabled) {
        // Uses next rather than nextDistinct, and enables or disables the notifier on every call.
        keyValueStore.putBoolean("PUSH_NOTIFICATIONS_KEY", enabled);
        pushNotificationsSubject.next(enabled);
        pushService.setEnabled(enabled);
    }

    private void loadPushNotifications() {
        // Defaults to enabled when nothing is stored.
        boolean enabled = keyValueStore.getBoolean("PUSH_NOTIFICATIONS_KEY", true);

        pushNotificationsSubject.next(enabled);
        pushService.setEnabled(enabled);
    }

    private void applyDefaultMeasurementSystem() {
        persistMeasurementSystem(DEFAULT_MEASUREMENT_SYSTEM);
    }

    private void applyDefaultLocale() {
        persistLocale(resolveSupportedLocale(displaySettings.getLocale()));
    }

    /**
     * Publishes first, then stores the enum name, such as IMPERIAL, which loadMeasurementSystem
     * turns back into a constant with valueOf.
     */
    private void persistMeasurementSystem(MeasurementSystem2 measurementSystem1) {
        publishMeasurementSystem(measurementSystem1);
        keyValueStore.putString("MEASUREMENT_SYSTEM_KEY", measurementSystem1.name());
    }

    private void publishMeasurementSystem(MeasurementSystem2 system) {
        measurementSystemSubject.nextDistinct(system);
    }

    private void persistLocale(Locale locale) {
        // Stored as a language tag, so Locale.CANADA_FRENCH is written as fr-CA, which loadLocale
        // reads back with Locale.forLanguageTag.
        applyLocale(locale);
        keyValueStore.putString("LANGUAGE_TAG_KEY", locale.toLanguageTag());
    }

    /**
     * The Localizer language and template entries are updated before the subject emits, so
     * subscribers reacting to the new locale already see them changed. For example,
     * Locale.CANADA_FRENCH sets the language to fr and countryUrlPath to acme-ca.
     */
    private void applyLocale(Locale resolved) {
        appContext.setLocale(resolved.getLanguage());
        template.put("apiBaseUrl", appConfig.getApiBaseUrl());
        template.put("countryUrlPath", buildCountryUrlPath(resolved));
        languageTagSubject.nextDistinct(resolved);
    }

    // Maps the device locale to one of the supported locales.
    private Locale resolveSupportedLocale(Locale locale) {
        // Any French-speaking device locale in Canada gives CANADA_FRENCH, and any other language
        // in Canada gives CANADA. Spanish outside Canada gives the app's Spanish locale, and
        // everything else gives US, so fr_FR maps to US and es_CA maps to CANADA.
        if (Locale.CANADA.getCountry().equals(locale.getCountry())) {
            if ("fr".equalsIgnoreCase(locale.getLanguage())) {
                return Locale.CANADA_FRENCH;
            } else {
                return Locale.CANADA;
            }
        } else if ("es".equalsIgnoreCase(locale.getLanguage())) {
            return AppConstants.spanishLocale;
        } else {
            return Locale.US;
        }
    }

    private void loadMeasurementSystem() {
        String measurementSystemTag = keyValueStore.getString("MEASUREMENT_SYSTEM_KEY", null);

        if (UrlUtils.isNotEmpty(measurementSystemTag)) {
            // A stored name that matches no enum constant makes valueOf throw
            // IllegalArgumentException, and configure does not catch it.
            publishMeasurementSystem(MeasurementSystem2.valueOf(measurementSystemTag));
        } else {
            applyDefaultMeasurementSystem();
        }
    }

    private void loadLocale() {
        String languageTag = keyValueStore.getString("LANGUAGE_TAG_KEY", null);

        if (UrlUtils.isNotEmpty(languageTag)) {
            // A stored tag is applied but not written back, whereas the default path persists the
            // locale it derives.
            applyLocale(Locale.forLanguageTag(languageTag));
        } else {
            applyDefaultLocale();
        }
    }

    private String buildCountryUrlPath(Locale locale) {
        // Uses the locale's country in lower case, so Locale.US gives acme-us.
        return "acme-" + locale.getCountry().toLowerCase();
    }
}
