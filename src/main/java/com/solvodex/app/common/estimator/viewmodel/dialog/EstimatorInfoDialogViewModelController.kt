package com.solvodex.app.common.estimator.viewmodel.dialog

import androidx.lifecycle.viewModelScope
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import com.solvodex.app.common.shared.viewmodel.DialogNavigator
import app.viewmodel.ViewModelFactory

class EstimatorInfoDialogViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: EstimatorInfoDialogNavigationData
) : BaseVMDViewModelController<EstimatorInfoDialogViewModel, DialogNavigator>() {
    /**
     * The view model gets no navigation delegate, so the delegate type is left as the plain DialogNavigator.
     */
    override val viewModel: EstimatorInfoDialogViewModel = viewModelFactory.createInfoDialogViewModel(
        navigationData,
        viewModelScope
    )
}
