/*
 * Backs the estimator list screen by loading estimator items once into a shared, replayed flow.
 * Successful results become list rows and pending results become a loading indicator. Taps are
 * routed by estimator type: some navigate directly, one goes to the intro, and one opens a
 * two-choice dialog whose answer comes back through onDialogResult. The camera choice goes through
 * the permission controller, with this view model registered as its listener in onAppear and
 * cleared in onDisappear.
 */
package com.solvodex.app.common.estimator.viewmodel.list

import analytics.events.EventFactory
import app.estimator2.EstimatorListProvider
import app.estimator2.ListItemState
import localization.Localizer
import app.localization.TranslationKey
import app.project.bridge.CameraPermissionController
import app.project.bridge.ProjectEventListener
import app.project.model.EstimatorType
import icons.ButtonIcons
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDLoadingViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.image
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.intro.EstimatorIntroNavigationData
import com.solvodex.app.common.estimator.viewmodel.description
import com.solvodex.app.common.estimator.viewmodel.image
import com.solvodex.app.common.estimator.viewmodel.title
import com.solvodex.app.common.project.creation.viewmodel.CreateProjectManuallyNavigationData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import flowresult.successValues
import support.RouteBuilder

class EstimatorListViewModelImpl(
    private val navigationData: EstimatorListNavigationData,
    private val navigationDelegate: EstimatorListNavigationDelegate,
    coroutineScope: CoroutineScope,
    useCase: EstimatorListProvider,
    i18N: Localizer,
    private val analyticsServiceBridge: ProjectEventListener,
    private val arCompatibilityControllerBridge: CameraPermissionController
) : BaseEstimatorListViewModelImpl(null, coroutineScope), EstimatorListViewModel,
    CameraPermissionController.CameraPermissionListener {

    /**
     * Dialog ids embedded in routes and read back by RouteBuilder.getDialogId in onDialogResult to
     * pick a handler; of the three, only the DITRA choice id is used to build a dialog in this
     * class.
     */
    companion object {
        private const val DITRA_CHOICE_DIALOG_ID = "ditraChoiceDialog"
        private const val NAVIGATE_TO_SETTINGS_DIALOG_ID = "NAVIGATE_TO_SETTINGS_DIALOG_ID"
        private const val AR_UNSUPPORTED_DIALOG_ID = "AR_UNSUPPORTED_DIALOG_ID"
    }

    /**
     * Eagerly starts loading at construction, and replay = 1 lets both the row mapping and the
     * loading indicator collector get the latest result even if they subscribe after it was
     * emitted, so one load feeds both.
     */
    private val data = useCase.loadItems()
        .shareIn(
            scope = coroutineScope,
            started = SharingStarted.Eagerly,
            replay = 1
        )
    /**
     * Rows are built only from what successValues passes through, while the init block reads the
     * pending state from data directly.
     */
    private val items = data.successValues()

    override val toolbar = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.localize(TranslationKey.ESTIMATORS_TITLE)),
        leftButtonInitialValue = buttonWithImage(
            imageDescriptor = ButtonIcons.toolbarClose,
            action = { navigationDelegate.close() }
        ),
        coroutineScope = coroutineScope
    )

    /**
     * Each emitted list maps to one row per item, with the estimator code as the row identifier,
     * so two items with the same estimator would share an identifier.
     */
    override val estimatorList = list(items.map {
        it.map { item ->
            EstimatorListItemContent(
                identifier = item.estimator.code,
                image = image(imageDescriptor = VMDImageDescriptor.Local(item.estimator.image)),
                title = text(value = i18N.localize(item.estimator.title)),
                description = text(value = i18N.localize(item.estimator.description)),
                label = when (item.state) {
                    // NEW items get an uppercased localized label, while DEFAULT items get a
                    // hidden text so every row still carries a label view model.
                    ListItemState.NEW -> text(
                        value = i18N.localize(TranslationKey.ESTIMATOR_NEW_LABEL).uppercase()
                    )
                    ListItemState.DEFAULT -> text {
                        isHidden = true
                    }
                },
                actionBlock = { onEstimatorTapped(item.estimator) }
            )
        }
    })

    init {
        // Each emission of data becomes a new loading view model while the result is pending and
        // null otherwise, and the base class's bindLoadingIndicator receives that flow.
        bindLoadingIndicator(
            flow {
                data.collect {
                    emit(if (it.isPending()) VMDLoadingViewModelImpl(coroutineScope) else null)
                }
            }
        )
    }

    /**
     * Logs the open-questionnaire event before any navigation. DITRA_HEAT opens the choice dialog,
     * SHOWER goes to the intro with the route as legacyRoute, and every other type navigates
     * straight to the route built from the estimator and folderId.
     */
    private fun onEstimatorTapped(estimator: EstimatorType) {
        analyticsServiceBridge.onNavigationEvent(EventFactory.openQuestionnaire(estimator))
        val route = RouteBuilder.buildEstimatorRoute(estimator, navigationData.folderId)
        when (estimator) {
            EstimatorType.DITRA_HEAT -> {
                navigationDelegate.navigateToChoicesDialog(buildDitraHeatDialog())
            }
            EstimatorType.SHOWER -> {
                navigationDelegate.goBackAndNavigateToEstimatorIntro(
                    navigationData = EstimatorIntroNavigationData(
                        estimator = estimator,
                        legacyRoute = route
                    )
                )
            }
            else -> {
                navigationDelegate.navigateToCreateProject(route)
            }
        }
    }

    /**
     * Confirmation route with a message and the manual-plan and camera-plan choices, whose dialog
     * id lets onDialogResult hand the answer to handleDitraDialogChoice.
     */
    private fun buildDitraHeatDialog() = RouteBuilder.buildConfirmationRoute(
        TranslationKey.ESTIMATOR_DITRA_DIALOG_MESSAGE,
        TranslationKey.ADD_NEW_PROJECT_MANUAL_PLAN,
        TranslationKey.ADD_NEW_PROJECT_CAMERA_PLAN,
        DITRA_CHOICE_DIALOG_ID
    )

    override fun navigateToConfirmationDialog(route: String) {
        navigationDelegate.navigateToConfirmationDialog(route)
    }

    override fun navigateToErrorDialog(route: String) {
        navigationDelegate.navigateToErrorDialog(route)
    }

    /**
     * Device settings open only for a route containing confirmation whose answer is positive; any
     * other answer or route does nothing.
     */
    private fun handleSettingsDialog(route: String) {
        val answer = RouteBuilder.getAnswer(route)
        if (route.contains("confirmation")
            && answer == "positive") {
            navigationDelegate.navigateToDeviceSettings()
        }
    }

    /**
     * A null result, a result without legacyRoute, or an unrecognized dialog id is ignored. For
     * example, a route whose id is DITRA_CHOICE_DIALOG_ID goes to handleDitraDialogChoice.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
        resultData?.legacyRoute?.let {
            when (RouteBuilder.getDialogId(it)) {
                NAVIGATE_TO_SETTINGS_DIALOG_ID -> {
                    handleSettingsDialog(it)
                }
                AR_UNSUPPORTED_DIALOG_ID -> {
                    handleArUnsupported(it)
                }
                DITRA_CHOICE_DIALOG_ID -> {
                    handleDitraDialogChoice(it)
                }
            }
        }
    }

    /**
     * choiceOne goes to manual project creation in the same folder. choiceTwo only asks the
     * controller to check permissions, and navigation then happens in onCameraPermissionsGranted
     * or onCameraPermissionsRequired. Any other answer is ignored.
     */
    private fun handleDitraDialogChoice(route: String) {
        val answer = RouteBuilder.getAnswer(route)
        when {
            (answer == "choiceOne") -> {
                navigationDelegate.goBackAndNavigateToCreateProjectManually(
                    CreateProjectManuallyNavigationData(folderId = navigationData.folderId)
                )
            }
            (answer == "choiceTwo") -> {
                arCompatibilityControllerBridge.checkCameraPermissions()
            }
        }
    }

    /**
     * Any route containing error sends the user to manual creation instead, keeping the folder id.
     */
    private fun handleArUnsupported(route: String) {
        if (route.contains("error")) {
            navigationDelegate.goBackAndNavigateToCreateProjectManually(
                CreateProjectManuallyNavigationData(
                    folderId = navigationData.folderId
                )
            )
        }
    }

    /**
     * Registers this view model as the permission listener while shown; onDisappear passes null to
     * unregister it.
     */
    override fun onAppear() {
        arCompatibilityControllerBridge.setListener(this)
    }

    override fun onDisappear() {
        arCompatibilityControllerBridge.setListener(null)
    }

    /**
     * Called through the permission listener after checkCameraPermissions. Unlike the manual path,
     * the route from getCreateWithArRoute is built without folderId.
     */
    override fun onCameraPermissionsGranted() {
        navigationDelegate.goBackAndNavigateToCreateProjectWithCamera(RouteBuilder.getCreateWithArRoute())
    }

    override fun onCameraPermissionsRequired() {
        navigationDelegate.askForCameraPermission()
    }
}
