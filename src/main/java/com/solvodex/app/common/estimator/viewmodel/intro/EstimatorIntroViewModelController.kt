/*
 * Creates the intro view model through the factory, passing itself as the action listener. It
 * turns each action into a single call on the navigation delegate. Every handler does nothing
 * while navigationDelegate is null, so actions received before a delegate is set are dropped.
 */
package com.solvodex.app.common.estimator.viewmodel.intro

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

class EstimatorIntroViewModelController(
    viewModelFactory: ViewModelFactory,
    private val navigationData: EstimatorIntroNavigationData,
) :
    BaseVMDViewModelController<EstimatorIntroViewModel, EstimatorIntroNavigationDelegate>(), EstimatorIntroActionListener {

  /**
   * Built during construction with viewModelScope, so its coroutines are cancelled when this
   * controller is cleared.
   */
  override val viewModel: EstimatorIntroViewModel =
      viewModelFactory.createIntroViewModel(navigationData, this, viewModelScope)

  override fun onCloseTapped() {
    navigationDelegate?.let { delegate ->
      delegate.close()
    }
  }

  override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) {
    navigationDelegate?.let { delegate ->
      delegate.navigateToErrorDialog(errorDialogNavigationData)
    }
  }

  /**
   * Wraps the raw video id in VideoNavigationData for the delegate.
   */
  override fun onVideoButtonTapped(videoId: String) {
    navigationDelegate?.let { delegate ->
      delegate.navigateToVideo(VideoNavigationData(videoId))
    }
  }

  /**
   * No dialog is opened here; the handler navigates to the legacyRoute carried in the navigation
   * data.
   */
  override fun openProjectCreationDialog() {
    navigationDelegate?.let { delegate ->
      delegate.navigateToLegacyRoute(navigationData.legacyRoute)
    }
  }
}
