/*
 * Owns the manual project creation view model and relays its navigation requests to an outer
 * delegate.
 */
package com.solvodex.app.common.project.creation.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelFactory


import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

class CreateProjectManuallyViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: CreateProjectManuallyNavigationData,
) :
    BaseVMDViewModelController<CreateProjectManuallyViewModel, NavigationDelegate>(),
    NavigationDelegate {

    /**
     * Created on first access, handing the factory this controller as delegate and the lifecycle
     * viewModelScope.
     */
    override val viewModel: CreateProjectManuallyViewModel by lazy {
        viewModelFactory.createCreateProjectManuallyViewModel(
            navigationData,
            this,
            viewModelScope,
        )
    }

    /**
     * If navigationDelegate is null, the call is skipped and nothing navigates.
     */
    override fun closeAndNavigateToPlanDetails(route: String) {
        navigationDelegate?.closeAndNavigateToPlanDetails(route)
    }
}
