/*
 * Declares the navigation requests the estimator list view model makes beyond the inherited dialog
 * navigation: asking for camera permission, opening device settings, the estimator intro, and
 * project creation by route, with the camera or manually.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

interface EstimatorListNavigationDelegate : DialogNavigator {
    fun askForCameraPermission()
    fun goBackAndNavigateToEstimatorIntro(navigationData: EstimatorIntroNavigationData)
    fun navigateToCreateProject(route: String)
    fun goBackAndNavigateToCreateProjectWithCamera(route: String)
    fun goBackAndNavigateToCreateProjectManually(navigationData: CreateProjectManuallyNavigationData)
    fun navigateToDeviceSettings()
}
