package com.solvodex.app.common.estimator.viewmodel.list

import analytics.events.EstimatorUserRole
import app.estimator2.PlanObjectOptionsRepository
import app.estimator5.RemoteConfigLabelChecker
import app.navigation.NavigationLinks
import app.project.bridge.CameraPermissionController
import app.project.bridge.FeatureFlagProvider
import app.project.bridge.ProjectEventListener
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import localization.TranslationStore
import net.soltezo.Route
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.DelegatingFlow

/**
 * The estimator list as its screen drives it: six estimators, the shower one marked new while the
 * remote-config switch is on; a tap opens the shower intro, project creation, or for the heated
 * floor a manual/camera choice whose camera answer opens the AR route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EstimatorListTest {

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val navigation = mutableListOf<String>()
    private var dialogRoute: String? = null

    private val delegate = object : EstimatorListNavigationDelegate {
        override fun askForCameraPermission() { navigation += "ask camera" }
        override fun goBackAndNavigateToCreateProjectManually(navigationData: CreateProjectManuallyNavigationData) { navigation += "manual" }
        override fun goBackAndNavigateToCreateProjectWithCamera(route: String) { navigation += route }
        override fun goBackAndNavigateToEstimatorIntro(navigationData: EstimatorIntroNavigationData) { navigation += "intro " + navigationData.estimator }
        override fun navigateToCreateProject(route: String) { navigation += route }
        override fun navigateToDeviceSettings() { navigation += "settings" }
        override fun navigateToChoicesDialog(route: String) { dialogRoute = route }
        override fun navigateToPickerDialog(route: String) {}
        override fun navigateToErrorDialog(route: String) {}
        override fun navigateToErrorDialog(navigationData: ErrorDialogNavigationData) {}
        override fun navigateToConfirmationDialog(route: String) { dialogRoute = route }
        override fun close() {}
        override fun showMessage(messageType: app.project.model.ResultStatus, title: String?, message: String?) {}
    }

    /** The device's camera, with the permission already granted. */
    private val camera = object : CameraPermissionController {
        private var current: CameraPermissionController.CameraPermissionListener? = null
        override fun checkCameraPermissions() { current?.onCameraPermissionsGranted() }
        override fun setListener(listener: CameraPermissionController.CameraPermissionListener?) { current = listener }
    }

    private val events = object : ProjectEventListener {
        override fun onInputEvent(event: analytics.events2.AnalyticsEvent) {}
        override fun onUserTypeSelected(userType: EstimatorUserRole?) {}
        override fun onNavigationEvent(event: analytics.events.AnalyticsEvent) {}
    }

    private val remoteConfig = object : FeatureFlagProvider {
        override fun observeFlag(key: String) = DelegatingFlow(flowOf(key == "estimator_shower_new_label"))
    }

    private val viewModel = EstimatorListViewModelImpl(
        EstimatorListNavigationData("US"), delegate, scope,
        PlanObjectOptionsRepository(RemoteConfigLabelChecker(remoteConfig)),
        TranslationStore, events, camera
    )

    @After
    fun stop() = scope.cancel()

    @Test
    fun eachEstimatorOpensItsWay() {
        viewModel.onAppear()
        val rows = viewModel.estimatorList.elements
        assertEquals(6, rows.size)
        assertEquals(listOf(false, true, true, true, true, true), rows.map { it.label.isHidden })

        rows[0].actionBlock()
        rows[1].actionBlock()
        assertEquals("intro SHOWER", navigation[0])
        assertTrue(navigation[1], navigation[1].contains("estimator=THIN_SET") && navigation[1].contains("folderId=US"))

        // heated floor: manual plan or camera; with the camera allowed, the camera answer opens the AR route
        rows[5].actionBlock()
        val cameraChoice = NavigationLinks.copyParams(NavigationLinks.confirmationAnswerDialogLink("choiceTwo"), Route(dialogRoute!!))
        viewModel.onDialogResult(DialogResultData.fromRoute(cameraChoice.toUrl()))
        assertEquals(listOf("/plans/createWithAr"), navigation.drop(2))
    }
}
