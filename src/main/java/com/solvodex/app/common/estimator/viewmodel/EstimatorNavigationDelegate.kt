/*
 * Defines the navigation actions the estimator controller can ask its screen to perform. It
 * extends DialogNavigator, which supplies the close, error dialog, message and picker calls the
 * controller also makes.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

interface EstimatorNavigationDelegate : DialogNavigator {
    fun showCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData)

    /**
     * Takes a route string, such as the project route built when a new estimate completes.
     */
    fun navigateToLegacyRoute(legacyRoute: String)

    fun showMoreInfo(estimatorInfoDialogNavigationData: EstimatorInfoDialogNavigationData)
    fun navigateToVideo(videoNavigationData: VideoNavigationData)
}
