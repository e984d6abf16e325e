/*
 * Keeps analytics user properties in step with app state by pushing string values to
 * EventTracker.setUserProperty. Nothing is observed until start() runs; the constructor only
 * stores the four collaborators. start() subscribes to the auth state, the measurement system, the
 * locale and the project list, all in the one CancellableGroup held in subscriber. Each emitted
 * value goes to an update method that turns it into a label and sets the property through
 * setUserProperty, which logs verbosely first. An update method that returns early, because of
 * missing data, sets no property for that value.
 */
package app.analytics;

import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;
import java.util.Locale;

import lifecycle.Startable;

import app.estimate.Estimate;

import app.plan.MeasurementSystem2;

import app.auth.AuthManager;
import app.auth.AuthenticationState;

import app.events3.StateData;
import app.events3.ValueConsumer;

import app.user.User;

import app.settings.SettingsService;

import app.faq.FaqRepository;

import platform.EventTracker;

import logging.Logger;

public class UserPropertiesTracker implements Startable {
    private final EventTracker analytics;
    private final SettingsService preferences;
    private final FaqRepository projectsManager;
    private final AuthManager accountManager;
    private final CancellableGroup subscriber = new CancellableGroup();

    public UserPropertiesTracker(EventTracker analytics,
                                 SettingsService settingsService,
                                 FaqRepository faqRepository,
                                 AuthManager accountManager) {
        this.analytics = analytics;
        preferences = settingsService;
        this.projectsManager = faqRepository;
        this.accountManager = accountManager;
    }

    private void setUserProperty(String property, String value) {
        Logger.verbose("Analytics", "Setting user property: " + property + " = " + value);
        analytics.setUserProperty(property, value);
    }

    private void updateUserRegion(Locale locale) {
        String region;
        // Only the two Canadian locales are matched exactly. Any other locale, including null,
        // because Locale.equals returns false for it, falls through to the US English region.
        if (Locale.CANADA_FRENCH.equals(locale)) {
            region = "Canada - Francais";
        } else if (Locale.CANADA.equals(locale)) {
            region = "Canada - English";
        } else {
            region = "United States - English";
        }

        setUserProperty("userRegion", region);
    }

    private void updateLoginState(AuthenticationState authenticationState) {
        // The Boolean is unboxed by the ternary below, so the auth state must supply a non-null
        // value.
        Boolean loggedIn = authenticationState.getLoggedIn();
        String loginState = loggedIn ? "Logged In" : "Logged Out";
        setUserProperty("userLogin", loginState);
    }

    private void updateMeasurements(MeasurementSystem2 measurementSystem) {
        // Only IMPERIAL maps to "Imperial"; every other value, null included, is reported as
        // "Metric".
        String measurements = (measurementSystem == MeasurementSystem2.IMPERIAL) ? "Imperial" : "Metric";
        setUserProperty("userMeasurements", measurements);
    }

    private void updateProjectCount(StateData<List<Estimate>> listStateData) {
        // A missing state, or state without data, sets nothing. Otherwise the list size is sent as
        // decimal text, so 3 projects become "3".
        if (listStateData == null) {
            return;
        }
        List<Estimate> projects = listStateData.getData();
        if (projects == null) {
            return;
        }

        setUserProperty("userProjects", String.valueOf(projects.size()));
    }

    private void updateUserType(AuthenticationState authenticationState) {
        // The userType property is set only for a logged-in user whose profession and its code are
        // both present. A logout sets no userType value here.
        if (!authenticationState.getLoggedIn()) {
            return;
        }
        User user = authenticationState.getUser();
        if (user == null) {
            return;
        }
        final User.UserType profession = user.getUserType();
        if (profession == null) {
            return;
        }
        String type = profession.getCode();
        if (type == null) {
            return;
        }

        setUserProperty("userType", type);
    }

    @Override
    public void start() {
        // One auth emission updates the login property first and then the user type, using the
        // same state value.
        accountManager.observeAuthState().subscribeNext(subscriber, new ValueConsumer<AuthenticationState>() {
            @Override
            public void accept(final AuthenticationState value) {
                updateLoginState(value);
                updateUserType(value);
            }
        });

        preferences.getMeasurementSystemObservable().subscribeNext(subscriber, new ValueConsumer<MeasurementSystem2>() {
            @Override
            public void accept(final MeasurementSystem2 value) {
                updateMeasurements(value);
            }
        });

        preferences.getLocaleObservable().subscribeNext(subscriber, new ValueConsumer<Locale>() {
            @Override
            public void accept(final Locale value) {
                updateUserRegion(value);
            }
        });

        projectsManager.getProjects().observe().subscribeNext(subscriber, new ValueConsumer<StateData<List<Estimate>>>() {
            @Override
            public void accept(final StateData<List<Estimate>> value) {
                updateProjectCount(value);
            }
        });
    }
}
