/*
 * Shows a bottom-sheet confirmation dialog whose content comes from
 * EstimatorConfirmationDialogView, drawn from a view model built by an
 * EstimatorConfirmationDialogViewModelController. Callers should create it through newInstance,
 * which attaches the navigation data. The controller is later created with the same serializer,
 * and the fragment also passes itself as the SurveyChoiceViewModel type argument.
 */
package com.solvodex.app.estimator

import androidx.compose.runtime.Composable
import app.base.BaseViewModelBottomSheetDialogFragment
import app.base.withSerializedData
import app.survey.SurveyChoiceViewModel
import app.estimator.view.EstimatorConfirmationDialogView
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModel
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogViewModelController

/**
 * The fragment implements SurveyChoiceViewModel itself and names that same interface as a
 * base-class type argument, so the fragment fills that role.
 */
class EstimatorConfirmationDialog : BaseViewModelBottomSheetDialogFragment<EstimatorConfirmationDialogViewModelController,
        EstimatorConfirmationDialogViewModel, SurveyChoiceViewModel, EstimatorConfirmationDialogNavigationData>(), SurveyChoiceViewModel {

    //region Properties
    override val viewModelController: EstimatorConfirmationDialogViewModelController by lazy { createViewModel(EstimatorConfirmationDialogViewModelController::class, EstimatorConfirmationDialogNavigationData.serializer()) }
    //endregion


    @Composable
    override fun renderContent(viewModel: EstimatorConfirmationDialogViewModel) {
        // Hands the view model straight to the view, with no extra callbacks.
        EstimatorConfirmationDialogView(viewModel)
    }

    companion object Factory {

        /**
         * Use this rather than the bare constructor so the navigation data is attached before
         * createViewModel reads it with the matching serializer.
         */
        fun newInstance(navigationData: EstimatorConfirmationDialogNavigationData): EstimatorConfirmationDialog =
            EstimatorConfirmationDialog().apply { withSerializedData(navigationData, EstimatorConfirmationDialogNavigationData.serializer()) }
    }
}
