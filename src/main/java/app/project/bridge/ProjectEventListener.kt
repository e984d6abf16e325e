/*
 * Receives analytics input events, the chosen estimator user role (which may be null) and
 * navigation events. The two AnalyticsEvent types are told apart by import aliases.
 */
package app.project.bridge

import analytics.events.AnalyticsEvent as EstimatorEvent
import analytics.events.EstimatorUserRole
import analytics.events2.AnalyticsEvent

interface ProjectEventListener {
    fun onInputEvent(event: AnalyticsEvent)
    fun onUserTypeSelected(userType: EstimatorUserRole?)
    fun onNavigationEvent(event: EstimatorEvent)
}
