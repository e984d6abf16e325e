/*
 * Implements ProjectEventListener with three empty methods, so input, navigation and user-role
 * events passed to it are dropped without effect.
 */
package app.estimator.factory

import analytics.events.AnalyticsEvent
import analytics.events.EstimatorUserRole
import analytics.events2.AnalyticsEvent as InputEvent
import app.project.bridge.ProjectEventListener

internal class NoOpAnalyticsListener : ProjectEventListener {
  override fun onInputEvent(event: InputEvent) {}
  override fun onNavigationEvent(event: AnalyticsEvent) {}
  override fun onUserTypeSelected(userType: EstimatorUserRole?) {}
}
