/*
 * Shows an informational bottom-sheet dialog whose content comes from EstimatorInfoDialogView. The
 * view reports a float through a callback, and the fragment uses it to switch dragging of the
 * sheet on or off. Callers should create the dialog through newInstance, which attaches the
 * navigation data. The lazily built controller later receives the same serializer for that data.
 */
package com.solvodex.app.estimator

import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import app.base.BaseViewModelBottomSheetDialogFragment
import app.base.withSerializedData
import app.estimator.view.EstimatorInfoDialogView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogViewModelController
import com.solvodex.app.common.shared.viewmodel.DialogNavigator
import kotlin.math.abs

class EstimatorInfoDialog : BaseViewModelBottomSheetDialogFragment<EstimatorInfoDialogViewModelController,
        EstimatorInfoDialogViewModel, DialogNavigator, EstimatorInfoDialogNavigationData>(), DialogNavigator {

    //region Properties
    override val viewModelController: EstimatorInfoDialogViewModelController by lazy { createViewModel(EstimatorInfoDialogViewModelController::class, EstimatorInfoDialogNavigationData.serializer()) }
    //endregion


    @Composable
    override fun renderContent(viewModel: EstimatorInfoDialogViewModel) {
        // The view may call this lambda many times, and each call replaces the previous draggable
        // state. For example, v = 0.95 gives a difference of 0.05 and the sheet can be dragged,
        // while v = 0.85 gives 0.15 and dragging is turned off. The open range is roughly 0.9 to
        // 1.1.
        EstimatorInfoDialogView(viewModel) { v ->
            // The sheet is only draggable while the reported value is close to 1.
            this.setDraggable(abs(v - 1f) < 0.1f)
        }
    }

    /**
     * Does nothing if the dialog or its sheet view is not there yet. Otherwise `enabled` is passed
     * to setDraggable on the sheet's behavior.
     */
    private fun setDraggable(enabled: Boolean) {
        (dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
            BottomSheetBehavior.from(bottomSheet).setDraggable(enabled)
        })
    }

    companion object Factory {

        /**
         * Both the data and the controller use the same EstimatorInfoDialogNavigationData
         * serializer, so they stay in step.
         */
        fun newInstance(navigationData: EstimatorInfoDialogNavigationData): EstimatorInfoDialog =
            EstimatorInfoDialog().apply { withSerializedData(navigationData, EstimatorInfoDialogNavigationData.serializer()) }
    }
}
