/*
 * Defines the callbacks an estimator view model uses to report user actions and outcomes to its
 * owner. EstimatorViewModelController implements it and passes itself to the view model factory,
 * then forwards each callback to navigation.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData

/**
 * Video events carry only an id, which the controller wraps in VideoNavigationData.
 */
interface EstimatorViewModelListener {
    fun closeEstimator()

    fun onError(errorDialogNavigationData: ErrorDialogNavigationData)

    fun onEstimatorCompleted()

    fun onMoreInfoButtonTapped(navigationData: EstimatorInfoDialogNavigationData)

    fun onVideoButtonTapped(videoId: String)

    fun openCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData)

    fun openPicker(route: String)
}
