package com.solvodex.app.common.project.relatedcontent.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.ViewModelFactory
import relatedcontent.ProjectRelatedDocumentsListener
import relatedcontent.ProjectRelatedDocumentsNavigator
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModelController

class ProjectRelatedDocumentsViewModelController(
    viewModelFactory: ViewModelFactory,
    private val navigationData: ProjectRelatedContentNavigationData,
) : BaseVMDViewModelController<ProjectRelatedContentViewModel, ProjectRelatedDocumentsNavigator>(),
    ProjectRelatedDocumentsListener {

    /**
     * Built lazily on first access, so `this` is handed out as the listener only after
     * construction has finished.
     */
    override val viewModel: ProjectRelatedContentViewModel by lazy {
        viewModelFactory.createRelatedDocumentsViewModel(
            navigationData = navigationData,
            listener = this,
            coroutineScope = viewModelScope,
        )
    }

    /**
     * Calls are silently dropped while no navigationDelegate is attached.
     */
    override fun close() {
        navigationDelegate?.close()
    }

    override fun navigateToDocument(url: String) {
        navigationDelegate?.navigateToDocument(url = url)
    }
}
