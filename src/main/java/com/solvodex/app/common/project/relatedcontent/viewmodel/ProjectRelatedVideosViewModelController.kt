package com.solvodex.app.common.project.relatedcontent.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelFactory
import relatedcontent.ProjectRelatedContentListener
import relatedcontent.ProjectRelatedVideosNavigator
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

/**
 * Mirrors the documents controller, but listens through ProjectRelatedContentListener and uses the
 * videos factory method.
 */
class ProjectRelatedVideosViewModelController(
    viewModelFactory: ViewModelFactory,
    private val navigationData: ProjectRelatedContentNavigationData,
) : BaseVMDViewModelController<ProjectRelatedContentViewModel, ProjectRelatedVideosNavigator>(),
    ProjectRelatedContentListener {

    /**
     * Lazy so `this` is passed as the listener only once construction is complete.
     */
    override val viewModel: ProjectRelatedContentViewModel by lazy {
        viewModelFactory.createRelatedVideosViewModel(
            navigationData = navigationData,
            listener = this,
            coroutineScope = viewModelScope,
        )
    }

    override fun close() {
        navigationDelegate?.close()
    }

    /**
     * The video data is forwarded unchanged; it is dropped if no navigationDelegate is attached.
     */
    override fun navigateToVideo(videoNavigationData: VideoNavigationData) {
        navigationDelegate?.navigateToVideo(videoNavigationData)
    }
}
