/*
 * Interface for recording events, screen views and user-type commands.
 */
package app.analytics;

import app.profile.UserType;

public interface AnalyticsTracker {
    void trackEvent(Event event);

    void trackView(ScreenName itemTapped);

    void trackCommand(UserType userType);
}
