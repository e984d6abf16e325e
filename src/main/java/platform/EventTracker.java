/*
 * Sends named events with parameter maps and sets string-valued user properties.
 */
package platform;

import java.util.Map;

public interface EventTracker {
    void trackEvent(String eventName, Map<String, Object> parameters);

    void setUserProperty(String propertyName, String value);
}
