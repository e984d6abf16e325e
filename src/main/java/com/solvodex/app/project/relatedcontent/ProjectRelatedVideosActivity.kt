/*
 * Shows the videos related to a project and opens a chosen video in its own screen. The
 * companion's createIntent puts the navigation data into an Intent in serialized form, and the
 * view-model controller is built from the same serializer, so both must keep using
 * ProjectRelatedContentNavigationData. The layout is the same shared related-content view that the
 * documents screen uses. Only the controller type and the navigator callback differ between the
 * two screens, and here the callback is navigateToVideo.
 */
package com.solvodex.app.project.relatedcontent

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.project.relatedcontent.ProjectRelatedContentView
import relatedcontent.ProjectRelatedVideosNavigator
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentNavigationData
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedContentViewModel
import com.solvodex.app.common.project.relatedcontent.viewmodel.ProjectRelatedVideosViewModelController
import com.solvodex.app.estimator.VideoActivity

class ProjectRelatedVideosActivity : BaseViewModelActivity<
    ProjectRelatedVideosViewModelController,
    ProjectRelatedContentViewModel,
    ProjectRelatedVideosNavigator,
    ProjectRelatedContentNavigationData
    > (), ProjectRelatedVideosNavigator {

    // The controller is created on first access. Its serializer must match the one in createIntent
    // below.
    override val viewModelController: ProjectRelatedVideosViewModelController by lazy {
        createViewModel(
            ProjectRelatedVideosViewModelController::class,
            ProjectRelatedContentNavigationData.serializer(),
        )
    }

    @Composable
    override fun Content(viewModel: ProjectRelatedContentViewModel) {
        ProjectRelatedContentView(viewModel)
    }


    // Unlike the documents screen, this does not open a URL. It starts VideoActivity from this
    // activity, using that screen's own intent builder.
    override fun navigateToVideo(videoNavigationData: VideoNavigationData) {
        startActivity(VideoActivity.createIntent(this, videoNavigationData))
    }

    companion object {
        /**
         * This is the entry point for starting this screen. The navigation data is serialized into
         * the Intent with the same serializer the controller uses.
         */
        fun createIntent(
            context: Context,
            navigationData: ProjectRelatedContentNavigationData,
        ) = Intent(context, ProjectRelatedVideosActivity::class.java).putSerializedData(
            navigationData,
            ProjectRelatedContentNavigationData.serializer(),
        )
    }
}
