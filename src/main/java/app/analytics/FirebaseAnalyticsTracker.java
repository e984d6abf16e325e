/*
 * Turns Event objects into a name plus a flat parameter map and passes them to the platform
 * EventTracker, which also receives screen views and the user-type property. trackEvent checks the
 * name length, then buildParams flattens each data entry into the map before the send. When the
 * AppContext reports debug, invalid input throws; otherwise an overlong name is sent anyway and an
 * empty entry is skipped.
 */
package app.analytics;

import util.MapBuilder;
import java.util.HashMap;
import java.util.Map;
import logging.Logger;
import platform.AppContext;
import platform.EventTracker;
import app.profile.UserType;

public class FirebaseAnalyticsTracker implements AnalyticsTracker {

    private final EventTracker analytics;
    private final AppContext appConfig;

    public FirebaseAnalyticsTracker(EventTracker analytics, AppContext appConfig) {
        this.analytics = analytics;
        this.appConfig = appConfig;
    }

    private Map<String, Object> buildParams(Event event) {
        Map<String, Object> params = new HashMap<>();
        // Text wins over a number when an entry has both, and entries with duplicate names
        // overwrite each other, so the later entry's value is kept.
        for (EventData eventData : event.getData()) {
            if (eventData.getAlphaData() != null) {
                putIfNotNull(params, eventData.getName(), eventData.getAlphaData());
            } else if (eventData.getNumericalData() != null) {
                params.put(eventData.getName(), eventData.getNumericalData());
            } else {
                if (appConfig.isDebug()) {
                    throw new IllegalStateException("Event data should contain a value " + event);
                }
            }
        }
        String id = event.getId();
        // Put after the data loop, so the id replaces any data entry named "id".
        if (id != null) {
            params.put("id", id);
        }
        return params;
    }

    private void putIfNotNull(
            Map<String, Object> params,
            String key,
            String value
    ) {
        if (value != null) {
            params.put(key, value);
        }
    }

    private void trackFirebaseEvent(Event event) {
        // Names over 40 characters only throw in debug; otherwise the event is still sent
        // unchanged.
        if (event.getName().length() > 40) {
            if (appConfig.isDebug()) {
                throw new IllegalStateException("Invalid event short name: " + event.getName());
            }
        }
        Map<String, Object> params = buildParams(event);
        Logger.verbose("Analytics", "Tracking firebase event: " + event.getName() + ", params =" + params);
        analytics.trackEvent(event.getName(), params);
    }

    @Override
    public void trackEvent(Event event) {
        trackFirebaseEvent(event);
    }

    @Override
    public void trackView(ScreenName screenName) {
        Logger.verbose("Analytics", "Tracking screen view: " + screenName.getDisplayName());
        analytics.trackEvent("screenView", MapBuilder.create().put("screenName", screenName.getDisplayName()).build());
    }

    @Override
    public void trackCommand(UserType userType) {
        String keyType;
        // A null user type is recorded as the literal "Undefined" rather than clearing the
        // property.
        if (userType != null) {
            keyType = userType.getKey();
        } else {
            keyType = "Undefined";
        }
        Logger.verbose("Analytics", "Setting user property: userType = " + keyType);
        analytics.setUserProperty("userType", keyType);
    }

}
