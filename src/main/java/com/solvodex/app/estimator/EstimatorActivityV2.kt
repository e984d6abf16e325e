/*
 * Hosts the estimator screen in Compose: Content draws showEstimatorView for the model, and the
 * controller is created lazily from the intent's navigation data. As the model's
 * EstimatorNavigationDelegate, the activity carries out its requests: it shows the
 * close-confirmation and info dialogs, opens video, or leaves for a legacy route. createIntent
 * writes the navigation data with the same serializer the controller reads it back with, so the
 * two have to stay in step.
 */
package com.solvodex.app.estimator

import androidx.compose.runtime.Composable
import android.content.Context
import android.content.Intent
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModel
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelController
import com.solvodex.app.common.estimator.viewmodel.EstimatorNavigationDelegate
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorConfirmationDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.dialog.EstimatorInfoDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.video.VideoNavigationData
import com.solvodex.app.project.RoomProjectDetailsActivity
import net.soltezo.Route
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.estimator.view.showEstimatorView

class EstimatorActivityV2 : BaseViewModelActivity<EstimatorViewModelController, EstimatorViewModel, EstimatorNavigationDelegate, EstimatorNavigationData>(), EstimatorNavigationDelegate {

    @Composable
    override fun Content(viewModel: EstimatorViewModel) {
        showEstimatorView(viewModel)
    }

    /**
     * Created on first access and reused after that.
     */
    override val viewModelController: EstimatorViewModelController by lazy {
        createViewModel(EstimatorViewModelController::class, EstimatorNavigationData.serializer())
    }

    override fun showCloseConfirmation(navigationData: EstimatorConfirmationDialogNavigationData) {
        // The fixed tag names the dialog in the fragment manager.
        EstimatorConfirmationDialog.newInstance(navigationData).show(supportFragmentManager, "EstimatorCloseDialogFragment")
    }

    override fun navigateToLegacyRoute(legacyRoute: String) {
        // This screen finishes first, so going back from the project details does not return here.
        finish()
        startActivity(RoomProjectDetailsActivity::class.java, Route(legacyRoute))
    }

    override fun showMoreInfo(estimatorInfoDialogNavigationData: EstimatorInfoDialogNavigationData) {
        EstimatorInfoDialog.newInstance(estimatorInfoDialogNavigationData).show(supportFragmentManager, "EstimatorInfoDialogFragment")
    }

    override fun navigateToVideo(videoNavigationData: VideoNavigationData) {
        startActivity(VideoActivity.createIntent(this, videoNavigationData))
    }

    companion object {
        fun createIntent(context: Context, navigationData: EstimatorNavigationData): Intent {
            val intent = Intent(context, EstimatorActivityV2::class.java)

            // The navigation data travels as one serialized entry rather than as separate extras.
            return intent.putSerializedData(navigationData, EstimatorNavigationData.serializer())
        }
    }
}
