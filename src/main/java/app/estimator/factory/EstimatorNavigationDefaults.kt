/*
 * Holds one EstimatorNavigationData built with type PROFILE, two empty strings, false and null;
 * getDefaultNavigationData returns that same instance on every call.
 */
package app.estimator.factory

import app.project.model.EstimatorType
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData

internal object EstimatorNavigationDefaults {

  private val DEFAULT_NAVIGATION_DATA = EstimatorNavigationData(
    EstimatorType.PROFILE,
    "",
    "",
    false,
    null
  )

  fun getDefaultNavigationData(): EstimatorNavigationData = DEFAULT_NAVIGATION_DATA
}
