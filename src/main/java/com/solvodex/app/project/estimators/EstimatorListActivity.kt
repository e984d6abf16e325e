/*
 * Hosts the Compose screen that lists estimators. The controller is built lazily from navigation
 * data that createIntent serializes into the intent. The activity implements
 * EstimatorListNavigationDelegate so the controller can drive navigation. Each goBack… method
 * starts its target screen and then finishes this one, while navigateToCreateProject opens a
 * dialog on top of it. The activity also requests camera permission and opens the device settings
 * when the controller calls for them.
 */
package com.solvodex.app.project.estimators

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import app.base.BaseViewModelActivity
import app.base.putSerializedData
import app.estimators.view.renderEstimatorListView
import app.ext.toBundle
import app.projects.ui.EstimatorNavigationDialog
import app.ui2.ExternalIntents
import com.solvodex.app.ar.ArRoomMeasurementsActivity
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationData
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListNavigationDelegate
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModel
import com.solvodex.app.common.estimator.viewmodel.list.EstimatorListViewModelController
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.estimator.EstimatorIntroActivity
import com.solvodex.app.project.createmanually.CreateProjectManuallyActivity
import net.soltezo.Route
import platform.PermissionType

class EstimatorListActivity : BaseViewModelActivity<EstimatorListViewModelController, EstimatorListViewModel, EstimatorListNavigationDelegate, EstimatorListNavigationData>(), EstimatorListNavigationDelegate {
    @Composable
    override fun Content(viewModel: EstimatorListViewModel) = renderEstimatorListView(viewModel)

    /**
     * Created on first access through viewModelController, using the serializer that matches
     * createIntent.
     */
    private val controllerLazy: EstimatorListViewModelController by lazy {
        createViewModel(EstimatorListViewModelController::class, EstimatorListNavigationData.serializer())
    }
    override val viewModelController: EstimatorListViewModelController
        get() = controllerLazy

    /**
     * Asks the permission service for camera access, with this activity as the requester.
     */
    override fun askForCameraPermission() = getPermissionService().requestPermission(this, PermissionType.CAMERA)

    /**
     * Starts the target screen before finishing this one, so the new screen opens from this
     * screen's context.
     */
    override fun goBackAndNavigateToCreateProjectManually(navigationData: CreateProjectManuallyNavigationData) {
        startActivity(CreateProjectManuallyActivity.createIntent(this, navigationData))
        finish()
    }
    override fun goBackAndNavigateToCreateProjectWithCamera(route: String) {
        // The route string is wrapped in a Route and passed to the AR measurement screen.
        startActivity(ArRoomMeasurementsActivity::class.java, Route(route))
        finish()
    }
    override fun goBackAndNavigateToEstimatorIntro(navigationData: EstimatorIntroNavigationData) {
        startActivity(EstimatorIntroActivity.createIntent(this, navigationData))
        finish()
    }

    /**
     * The route is passed to the dialog as its arguments bundle, and the dialog is shown under a
     * fixed fragment tag while this screen stays open.
     */
    override fun navigateToCreateProject(route: String) = EstimatorNavigationDialog().also { it.arguments = Route(route).toBundle() }.show(supportFragmentManager, "CreateProjectDialogFragment")

    override fun navigateToDeviceSettings() = ExternalIntents.openDeviceSettings(this)

    companion object IntentFactory {
        // The navigation data is serialized into the intent with the same serializer the
        // controller reads it with.
        fun createIntent(context: Context, navigationData: EstimatorListNavigationData): Intent = Intent(context, EstimatorListActivity::class.java).putSerializedData(navigationData, EstimatorListNavigationData.serializer())
    }
}
