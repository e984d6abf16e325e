/*
 * Callbacks for the intro screen's user actions and errors, implemented by the controller.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import com.solvodex.app.common.dialog.ErrorDialogNavigationData

interface EstimatorIntroActionListener {
  fun onCloseTapped()
  fun onError(errorDialogNavigationData: ErrorDialogNavigationData)
  fun openProjectCreationDialog()
  fun onVideoButtonTapped(videoId: String)
}
