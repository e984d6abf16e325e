package com.solvodex.app.common.estimator.viewmodel.dialog

import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import app.viewmodel.ViewModelFactory

class EstimatorInfoDialogViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: EstimatorInfoDialogNavigationData
) : BaseVMDViewModelController<EstimatorInfoDialogViewModel, Any>() {
    /**
     * The view model gets no navigation delegate, so the delegate type is left as Any.
     */
    override val viewModel: EstimatorInfoDialogViewModel = viewModelFactory.createInfoDialogViewModel(
        navigationData,
        viewModelScope
    )
}
