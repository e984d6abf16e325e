package renderer

import analytics.events2.AnalyticsEvent

/**
 * Receives the editor's analytics events, supplied by the app.
 */
interface AnalyticsService {
    fun track(event: AnalyticsEvent)
}
