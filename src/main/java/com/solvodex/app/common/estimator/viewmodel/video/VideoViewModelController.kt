/*
 * Builds the video view model through the factory from the navigation data, giving it this
 * controller's viewModelScope.
 */
package com.solvodex.app.common.estimator.viewmodel.video

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController
import com.solvodex.app.common.shared.viewmodel.DialogNavigator

class VideoViewModelController(
    viewModelFactory: ViewModelFactory, navigationData: VideoNavigationData
) : BaseVMDViewModelController<VideoViewModel, DialogNavigator>() {
    /**
     * Coroutines launched by the view model stop when this controller is cleared.
     */
    override val viewModel: VideoViewModel = viewModelFactory.createVideoViewModel(navigationData, coroutineScope = viewModelScope)
}
