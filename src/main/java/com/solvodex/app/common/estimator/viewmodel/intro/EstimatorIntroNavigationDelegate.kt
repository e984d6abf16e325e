/*
 * Navigation actions for the intro controller, adding video playback and legacy routes to
 * DialogNavigator's close and error dialog.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

interface EstimatorIntroNavigationDelegate : DialogNavigator {

    fun navigateToVideo(videoNavigationData: VideoNavigationData)
    fun navigateToLegacyRoute(route: String)
}
