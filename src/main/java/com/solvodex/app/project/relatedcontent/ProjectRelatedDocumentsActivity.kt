/*
 * Shows the documents related to a project and opens a chosen document. The companion's
 * createIntent puts the navigation data into an Intent in serialized form, and the view-model
 * controller is built from the same serializer, so both sides must keep using
 * ProjectRelatedContentNavigationData. The activity draws the shared related-content view and also
 * acts as its own navigator, so navigateToDocument is handled here.
 */
package com.solvodex.app.project.relatedcontent

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.project.relatedcontent.ProjectRelatedContentView
import app.share2.openCustomTab
import relatedcontent.ProjectRelatedDocumentsNavigator
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentViewModel
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedDocumentsViewModelController

class ProjectRelatedDocumentsActivity : BaseViewModelActivity<
    ProjectRelatedDocumentsViewModelController,
    ProjectRelatedContentViewModel,
    ProjectRelatedDocumentsNavigator,
    ProjectRelatedContentNavigationData
    > (), ProjectRelatedDocumentsNavigator {

    // The lazy delegate defers creating the controller until it is first accessed, rather than
    // building it when the activity object is constructed.
    override val viewModelController: ProjectRelatedDocumentsViewModelController by lazy {
        createViewModel(
            ProjectRelatedDocumentsViewModelController::class,
            ProjectRelatedContentNavigationData.serializer()
        )
    }

    @Composable
    override fun Content(viewModel: ProjectRelatedContentViewModel) {
        ProjectRelatedContentView(viewModel)
    }

    // The URL goes straight to openCustomTab, which is given this activity as its context.
    override fun navigateToDocument(url: String) {
        openCustomTab(this, url)
    }

    companion object {
        /**
         * Callers start this screen through this method. The serializer passed to
         * putSerializedData must match the one given to createViewModel above.
         */
        fun createIntent(
            context: Context,
            navigationData: ProjectRelatedContentNavigationData,
        ) = Intent(context, ProjectRelatedDocumentsActivity::class.java).putSerializedData(
            navigationData,
            ProjectRelatedContentNavigationData.serializer(),
        )
    }
}
