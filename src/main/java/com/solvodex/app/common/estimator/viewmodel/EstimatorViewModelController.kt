/*
 * Connects the estimator view model to screen navigation. The view model is created lazily with
 * this controller as its listener. Each listener event is turned into a call on the navigation
 * delegate, where the event data is passed on or converted first. Every call goes through a
 * nullable delegate, so events that arrive while no delegate is attached are dropped silently.
 */
package com.solvodex.app.common.estimator.viewmodel

import androidx.lifecycle.viewModelScope
import app.bootstrap.AppEnvironment
import app.project.model.ResultStatus
import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import support.RouteBuilder

class EstimatorViewModelController(
    viewModelFactory: ViewModelFactory,
    val navigationData: EstimatorNavigationData,
    private val appEnvironment: AppEnvironment
) : BaseVMDViewModelController<EstimatorViewModel, EstimatorNavigationDelegate>(),
    EstimatorViewModelListener {
    /**
     * The view model is built on first access, with viewModelScope, so its coroutines end when
     * this controller is cleared.
     */
    override val viewModel: EstimatorViewModel by lazy {
        viewModelFactory.createEstimatorViewModel(
            navigationData,
            this,
            viewModelScope
        )
    }

    override fun closeEstimator() {
        navigationDelegate?.close()
    }

    /**
     * The error dialog is always requested. The raw debug text is shown as well only when the
     * environment enables debug messages and a debugMessage exists.
     */
    override fun onError(errorDialogNavigationData: ErrorDialogNavigationData) {
        navigationDelegate?.navigateToErrorDialog(errorDialogNavigationData)

        if (appEnvironment.showDebugMessage && errorDialogNavigationData.debugMessage != null) {
            navigationDelegate?.showMessage(ResultStatus.ERROR, "Error", errorDialogNavigationData.debugMessage)
        }
    }

    /**
     * In edit mode the estimator just closes. Otherwise it opens the project screen, using a route
     * built from the project id and name.
     */
    override fun onEstimatorCompleted() {
        if (navigationData.isEditMode) {
            navigationDelegate?.close()
        } else {
            navigationDelegate?.navigateToLegacyRoute(
                RouteBuilder.buildProjectRoute(navigationData.projectId, navigationData.projectName)
            )
        }
    }

    /**
     * Inside this method, navigationData means the parameter, which shadows the controller's own
     * navigationData property; the same holds in openCloseConfirmation.
     */
    override fun onMoreInfoButtonTapped(navigationData: EstimatorInfoDialogNavigationData) {
        navigationDelegate?.showMoreInfo(navigationData)
    }

    override fun onVideoButtonTapped(videoId: String) {
        navigationDelegate?.navigateToVideo(VideoNavigationData(videoId))
    }

    override fun openCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData) {
        navigationDelegate?.showCloseConfirmation(navigationData)
    }

    /**
     * The route string is forwarded unchanged to the picker dialog navigation.
     */
    override fun openPicker(route: String) {
        navigationDelegate?.navigateToPickerDialog(route)
    }
}
