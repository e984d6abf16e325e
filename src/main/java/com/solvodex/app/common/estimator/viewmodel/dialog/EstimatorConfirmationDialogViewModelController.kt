/*
 * Hosts the confirmation dialog view model in the lifecycle-bound scope and routes its result to a
 * survey choice view model as navigation delegate.
 */
package com.solvodex.app.common.estimator.viewmodel.dialog

import androidx.lifecycle.viewModelScope
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import app.viewmodel.ViewModelFactory
import app.survey.SurveyChoiceViewModel

class EstimatorConfirmationDialogViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: EstimatorConfirmationDialogNavigationData
) : BaseVMDViewModelController<EstimatorConfirmationDialogViewModel, SurveyChoiceViewModel>() {
    /**
     * The delegate goes in as a lambda, so it is read when a button is pressed rather than while
     * this property is initialised.
     */
    override val viewModel: EstimatorConfirmationDialogViewModel = viewModelFactory.createConfirmationDialogViewModel(
        navigationData,
        { navigationDelegate },
        viewModelScope
    )
}
