/*
 * Forwards project listener callbacks to the analytics service: navigation and input events are
 * converted with toCore and tracked as events, and a selected user role is tracked as a command.
 */
package app.bridge

import analytics.events.AnalyticsEvent
import analytics.events.EstimatorUserRole
import app.project.bridge.ProjectEventListener

class AnalyticsTracker(private val analyticsService: app.analytics.AnalyticsTracker) :
    ProjectEventListener {

    override fun onNavigationEvent(event: AnalyticsEvent) {
        analyticsService.trackEvent(event.toCore())
    }

    override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {
        analyticsService.trackEvent(event.toCore())
    }

    override fun onUserTypeSelected(userType: EstimatorUserRole?) {
        // A null role stays null and is passed as is to trackCommand.
        analyticsService.trackCommand(userType?.toCore())
    }
}
