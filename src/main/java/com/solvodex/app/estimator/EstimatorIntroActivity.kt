/*
 * Hosts the estimator intro in Compose, drawing EstimatorIntroView for its model. The controller
 * is created lazily from navigation data that createIntent serialized into the intent with the
 * same serializer. As EstimatorIntroNavigationDelegate, the activity opens video in VideoActivity
 * and handles legacy routes.
 */
package com.solvodex.app.estimator

import androidx.compose.runtime.Composable
import android.content.Context
import android.content.Intent
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModel
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroViewModelController
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationDelegate
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import app.ext.toBundle
import app.projects.ui.EstimatorNavigationDialog
import net.soltezo.Route
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.estimator.view.EstimatorIntroView

class EstimatorIntroActivity : BaseViewModelActivity<EstimatorIntroViewModelController, EstimatorIntroViewModel, EstimatorIntroNavigationDelegate, EstimatorIntroNavigationData>(), EstimatorIntroNavigationDelegate {

    @Composable
    override fun Content(viewModel: EstimatorIntroViewModel) {
        EstimatorIntroView(viewModel)
    }

    override val viewModelController: EstimatorIntroViewModelController by lazy {
        // Built on first access; the serializer must match the one createIntent uses.
        createViewModel(EstimatorIntroViewModelController::class, EstimatorIntroNavigationData.serializer())
    }

    override fun navigateToLegacyRoute(route: String) {
        // Unlike EstimatorActivityV2, a legacy route here opens a dialog over this screen, with
        // the route as its arguments bundle, and the activity stays open.
        val fragment = EstimatorNavigationDialog()
        fragment.arguments = Route(route).toBundle()
        // The fixed tag identifies the dialog in the fragment manager.
        fragment.show(supportFragmentManager, "CreateProjectDialogFragment")
    }

    override fun navigateToVideo(videoNavigationData: VideoNavigationData) {
        startActivity(VideoActivity.createIntent(this, videoNavigationData))
    }

    companion object {
        fun createIntent(context: Context, navigationData: EstimatorIntroNavigationData): Intent {
            val intent = Intent(context, EstimatorIntroActivity::class.java)

            return intent.putSerializedData(navigationData, EstimatorIntroNavigationData.serializer())
        }
    }
}
