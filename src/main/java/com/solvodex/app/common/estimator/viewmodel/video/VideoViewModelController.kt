package com.solvodex.app.common.estimator.viewmodel.video

import app.viewmodel.ViewModelFactory
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

class VideoViewModelController(
    viewModelFactory: ViewModelFactory, navigationData: VideoNavigationData
) : BaseVMDViewModelController<VideoViewModel, Any>() {
    /**
     * Created once per controller, with viewModelScope passed in as the view model's coroutine
     * scope.
     */
    override val viewModel: VideoViewModel = viewModelFactory.createVideoViewModel(navigationData, coroutineScope = viewModelScope)
}
