/*
 * Builds the estimator list view model through the factory, passing the navigation data, this
 * controller as its navigation delegate, and viewModelScope. The view model's navigation requests
 * come back through the overrides below, and each one forwards the same request to
 * navigationDelegate. Because every forward uses a safe call, a request made while
 * navigationDelegate is null is dropped without error.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import androidx.lifecycle.viewModelScope
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import app.viewmodel.ViewModelFactory

public class EstimatorListViewModelController(
    viewModelFactory: ViewModelFactory,
    navigationData: EstimatorListNavigationData
) : BaseVMDViewModelController<EstimatorListViewModel,
        EstimatorListNavigationDelegate>(),EstimatorListNavigationDelegate{
    /**
     * Created once during construction. The view model is therefore tied to viewModelScope and to
     * the navigation data given at that time.
     */
    public override val viewModel: EstimatorListViewModel =
            viewModelFactory.createEstimatorListViewModel(
                navigationData, this, viewModelScope)



    /**
     * This and every method below forwards its arguments unchanged and returns nothing, whether or
     * not a delegate is set.
     */
    override fun askForCameraPermission() {
        navigationDelegate?.askForCameraPermission()
    }

    override fun goBackAndNavigateToCreateProjectManually(navigationData: CreateProjectManuallyNavigationData) {
        navigationDelegate?.goBackAndNavigateToCreateProjectManually(navigationData)
    }

    override fun goBackAndNavigateToCreateProjectWithCamera(route: String) {
        navigationDelegate?.goBackAndNavigateToCreateProjectWithCamera(route)
    }

    override fun goBackAndNavigateToEstimatorIntro(navigationData: EstimatorIntroNavigationData) {
        navigationDelegate?.goBackAndNavigateToEstimatorIntro(navigationData)
    }

    override fun navigateToCreateProject(route: String) {
        navigationDelegate?.navigateToCreateProject(route)
    }

    override fun navigateToDeviceSettings() {
        navigationDelegate?.navigateToDeviceSettings()
    }
}
