/*
 * Drives a screen where the user names a room and, for a new project, enters a width and height
 * while a read-only renderer previews the resulting floor plan; saving creates the project, or
 * renames an existing one, and then opens the plan editor. The constructor picks a mode once, from
 * whether navigationData.projectId is null. In new-project mode, changes to either dimension or to
 * the unit toggle all run updateComputedFloorPlan, which rebuilds the preview and sets isComplete
 * and isDirty. isComplete enables the save button and isLoading drives its loading state. The back
 * button reads isDirty to decide between closing and asking for confirmation, and the answer to
 * that dialog returns through onDialogResult.
 */
package com.solvodex.app.common.project.creation.viewmodel

import analytics.events.EventFactory
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.dialog.ErrorDialogNavigationData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDLabeledSingleLineTextFieldViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDLoadingButtonViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDMetricImperialDimensionViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDToggleMeasurementSystemViewModelImpl
import com.solvodex.app.common.shared.viewmodel.VMDToggleViewModelImpl
import app.draw.InteractionMode
import floorplan.drawing.RendererFacade
import floorplan.drawing2.ExportKind
import app.drawing2.FloorPlan
import app.drawing2.FloorPlanFactory
import app.drawing2.FloorPlanWrapper
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import localization.Localizer
import app.project.model.ApplicationType
import app.project.model.KtPlan as FloorPlanEntry
import app.project.model.KtProject as Project
import app.project.model.ResultStatus
import support.RouteBuilder
import app.localization.TranslationKey
import app.project.ProjectRepository

internal class CreateProjectManuallyViewModelImpl(
    private val navigationData: CreateProjectManuallyNavigationData,
    private val navigationDelegate: NavigationDelegate,
    coroutineScope: CoroutineScope,
    private val useCase: ProjectRepository,
    private val formattingService: MeasurementFormatter,
    private val analyticsService: ProjectEventListener,
    rendererFactory: RendererFacade,
    private val i18N: Localizer,
) : VMDViewModelImpl(coroutineScope), CreateProjectManuallyViewModel {
    companion object {
        /**
         * Both defaults are in metres. They size the first preview and stand in for any dimension
         * that is zero or below, but they are never saved or reported to analytics.
         */
        private const val DEFAULT_WIDTH_IN_METERS = 1.0
        private const val DEFAULT_HEIGHT_IN_METERS = 1.0
    }

    /**
     * Set by updateComputedFloorPlan, or forced to true once an existing project loads. Only the
     * back button reads it, to decide whether leaving needs confirmation.
     */
    private var isDirty = false
    private val renderer = rendererFactory.getRenderer()

    /**
     * isLoading is true only while the save coroutine runs. isComplete becomes true when both
     * dimensions are positive or when an existing project has loaded.
     */
    private val isLoading = MutableStateFlow(false)
    private val isComplete = MutableStateFlow(false)

    override val toolbar: DefaultVMDToolbarViewModelImpl =
        DefaultVMDToolbarViewModelImpl(
            titleInitialValue = text(i18N.localize(TranslationKey.PLAN_CREATION_TITLE)),
            leftButtonInitialValue =
                buttonWithImage(ButtonIcons.toolbarBack, {
                    // The dialog's answer comes back through onDialogResult, which closes the
                    // screen only on a positive result.
                    if (isDirty) {
                        navigationDelegate.navigateToConfirmationDialog(
                            RouteBuilder.buildPositiveNegativeRoute(
                                TranslationKey.PLAN_CREATION_CONFIRMATION_TEXT,
                                TranslationKey.GENERIC_BUTTON_CONFIRMATION,
                                TranslationKey.CANCEL,
                            ),
                        )
                    } else {
                        navigationDelegate.close()
                    }
                }),
            coroutineScope = coroutineScope,
        )

    override val drawingController = renderer
    /**
     * The instructions, unit toggle and both dimension sections exist only when this is true and
     * are null otherwise, so every later use of them is null-guarded.
     */
    private val isNewProject = navigationData.projectId == null
    override val instructions: VMDTextViewModelImpl? = text(i18N.localize(TranslationKey.PLAN_CREATION_INSTRUCTIONS)).takeIf { isNewProject }
    override val roomName =
        VMDLabeledSingleLineTextFieldViewModelImpl(
            initialLabel = i18N.localize(TranslationKey.ROOM_CREATION_NAME_LABEL),
            placeholder = useCase.getDefaultRoomName(),
            returnKeyType = VMDKeyboardReturnKeyType.Next,
            coroutineScope = coroutineScope,
        )

    override val unitToggle: VMDToggleMeasurementSystemViewModelImpl? =
        VMDToggleMeasurementSystemViewModelImpl(
            measurementSystemFlow = useCase.measurementSystem,
            i18N = i18N,
            coroutineScope = coroutineScope,
        ).takeIf { isNewProject }

    /**
     * New projects follow the toggle's selection, while existing projects, which have no toggle,
     * read the repository's measurement system directly.
     */
    private val currentMeasurementSystem = unitToggle?.measurementSystem ?: useCase.measurementSystem

    override val widthSection: VMDMetricImperialDimensionViewModelImpl? =
        VMDMetricImperialDimensionViewModelImpl(
            labelValue = i18N.localize(TranslationKey.WIDTH),
            measurementSystem = currentMeasurementSystem,
            i18N = i18N,
            formattingService = formattingService,
            lastTextFieldKeyboardType = VMDKeyboardReturnKeyType.Next,
            coroutineScope = coroutineScope,
        ).takeIf { isNewProject }

    override val heightSection: VMDMetricImperialDimensionViewModelImpl? =
        VMDMetricImperialDimensionViewModelImpl(
            labelValue = i18N.localize(TranslationKey.HEIGHT),
            measurementSystem = currentMeasurementSystem,
            i18N = i18N,
            formattingService = formattingService,
            lastTextFieldKeyboardType = VMDKeyboardReturnKeyType.Done,
            coroutineScope = coroutineScope,
        ).takeIf { isNewProject }
    /**
     * The second option is permanently hidden and no selection flow is supplied, so this toggle
     * only displays the first label.
     */
    override val applicationTypeToggle =
        VMDToggleViewModelImpl(
            titleLabel = i18N.localize(TranslationKey.PLAN_APPLICATION_TYPE),
            button1Label = flowOf(i18N.localize(TranslationKey.PLAN_APPLICATION_TYPE_DITRA_HEAT)),
            button2Label = flowOf(i18N.localize(TranslationKey.PLAN_APPLICATION_TYPE_BLANK)),
            selectionFlow = emptyFlow(),
            coroutineScope = coroutineScope,
        ).apply {
            this.button2.bindHidden(flowOf(true))
        }

    override val saveButton =
        VMDLoadingButtonViewModelImpl(
            coroutineScope = coroutineScope,
            isLoadingFlow = isLoading,
            isEnabledFlow = isComplete,
            defaultContent = VMDTextContent(i18N.localize(TranslationKey.GENERIC_BUTTON_NEXT)),
            action = this::onSaveTapped,
        )

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below every property
     * the setup methods read, or those properties would still be uninitialized.
     */
    init {
        if (isNewProject) {
            setupNewProjectMode()
        } else {
            setupExistingProjectMode()
        }
    }

    private suspend fun onSavePlanSuccess(
        project: Project,
        plan: FloorPlanEntry?,
    ) {
        // In existing-project mode both sections are null, so width and height fall back to 0.0.
        // Both values are formatted with a precision argument of 2 and joined as "WIDTHxHEIGHT"
        // for the event.
        val measurementSystem = currentMeasurementSystem.first()
        val width = widthSection?.getDimensionInMetres()?.toDouble() ?: 0.0
        val widthString = formattingService.formatValue(width, 2)
        val height = heightSection?.getDimensionInMetres()?.toDouble() ?: 0.0
        val heightString = formattingService.formatValue(height, 2)
        analyticsService.onNavigationEvent(
            EventFactory.saveManualFloorPlan(
                measurementSystem,
                "${widthString}x$heightString",
            ),
        )

        // The application-type event is sent only when the saved project has a room.
        project.room?.let {
            analyticsService.onNavigationEvent(
                EventFactory.applicationTypeTapped(
                    it.applicationType,
                ),
            )
        }

        plan?.let {
            analyticsService.onNavigationEvent(EventFactory.planType(it.getPlanType()))
        }

        // When there is no main plan, the route gets an empty plan id. The room type is always the
        // literal "UNDEFINED".
        navigationDelegate.closeAndNavigateToPlanDetails(
            RouteBuilder.buildPlanEditRoute(
                projectId = project.uniqueId,
                planId = plan?.uniqueId.orEmpty(),
                roomType = "undefined".uppercase(),
            ),
        )
    }

    internal fun onSaveTapped() {
        // If the field is empty, the repository's default name is used, which is the same value
        // shown as the placeholder. A name made only of spaces is kept as typed.
        val roomNameText =
            roomName.textField.text.takeIf {
                it.isNotEmpty()
            } ?: useCase.getDefaultRoomName()
        // With no floor plan in the renderer, the tap does nothing and loading never starts.
        val floorPlan = renderer.floorPlan ?: return

        // Saving continues only when isSmallRoom() returns true; otherwise the invalid-area dialog
        // is shown and nothing is saved.
        if (!floorPlan.isSmallRoom()) {
            showInvalidAreaError()
            return
        }

        // This is set before launching so the button shows loading at once. The finally block
        // clears it whether the save succeeds or fails.
        isLoading.value = true
        coroutineScope.launch {
            try {
                // An existing project is only renamed, and the floor plan is not passed. A new
                // project is created with the current floor plan, the folder id or an empty
                // string, FLOOR_WARMING and the current measurement system.
                val project: Project =
                    navigationData.projectId?.let {
                        useCase.renameProject(it, roomNameText)
                    } ?: useCase.createProject(
                        roomNameText,
                        floorPlan,
                        navigationData.folderId.orEmpty(),
                        ApplicationType.FLOOR_WARMING,
                        currentMeasurementSystem.first(),
                    )
                onSavePlanSuccess(project, project.mainPlan)
            } catch (e: Exception) {
                showError()
            } finally {
                isLoading.value = false
            }
        }
    }

    private fun setupExistingProjectMode() {
        coroutineScope.launch {
            // A missing id or a missing project ends the load silently, leaving the name empty and
            // saving disabled.
            val project = useCase.getProject(navigationData.projectId ?: return@launch) ?: return@launch
            roomName.textField.onValueChange(project.name)
            isComplete.value = true
            // This makes leaving an existing project always ask for confirmation.
            isDirty = true
            project.mainPlan?.floorPlan?.let {
                updaterRenderer(it)
            }
        }
    }

    private fun setupNewProjectMode() {
        coroutineScope.launch {
            // Both modes are set before the first plan is assigned, so the preview never accepts
            // interaction.
            renderer.setInteractionMode(InteractionMode.READ_ONLY)
            renderer.setRenderingMode(ExportKind.FLOOR_PLAN_DITRA_COMPLETE)
            val floorPlan =
                FloorPlanFactory.create(
                    DEFAULT_WIDTH_IN_METERS,
                    DEFAULT_HEIGHT_IN_METERS,
                    currentMeasurementSystem.first().name,
                )
            renderer.setFloorPlan(FloorPlanWrapper(floorPlan, currentMeasurementSystem.first().name))
        }
        coroutineScope.launch {
            // Each of these three collectors runs for the life of the scope. Any change rebuilds
            // the whole preview rather than patching it.
            widthSection?.dimensionChanged?.collect {
                updateComputedFloorPlan()
            }
        }

        coroutineScope.launch {
            heightSection?.dimensionChanged?.collect {
                updateComputedFloorPlan()
            }
        }

        coroutineScope.launch {
            unitToggle?.measurementSystem?.collect {
                updateComputedFloorPlan()
            }
        }
    }

    private fun showError() {
        navigationDelegate.showMessage(
            messageType = ResultStatus.ERROR,
            title = i18N.localize(TranslationKey.ERROR_GENERIC_TITLE),
            message = i18N.localize(TranslationKey.GENERIC_ERROR_MESSAGE),
        )
    }

    private fun showInvalidAreaError() {
        navigationDelegate.navigateToErrorDialog(
            navigationData =
                ErrorDialogNavigationData(
                    image = ButtonIcons.alert,
                    messageKey = TranslationKey.ERROR_INVALID_AREA,
                    buttonTextKey = TranslationKey.GENERIC_BUTTON_CLOSE,
                ),
        )
    }

    internal suspend fun updateComputedFloorPlan() {
        // Either null section means existing-project mode, where this call does nothing.
        val width = widthSection?.getDimensionInMetres() ?: return
        val height = heightSection?.getDimensionInMetres() ?: return

        // Empty dimensions fall back to the default size
        val newFloorPlan =
            FloorPlanFactory.create(
                (width.takeIf { it > 0 } ?: DEFAULT_WIDTH_IN_METERS).toDouble(),
                (height.takeIf { it > 0 } ?: DEFAULT_HEIGHT_IN_METERS).toDouble(),
                currentMeasurementSystem.first().name,
            )
        updaterRenderer(newFloorPlan)
        // Example: width 0 and height 2.5 give a 1.0 x 2.5 preview, with saving disabled and
        // isDirty true. Clearing both fields resets isDirty to false, so leaving no longer asks
        // for confirmation.
        isComplete.value = width > 0 && height > 0
        isDirty = width > 0 || height > 0
    }

    /**
     * Every plan is wrapped with the current measurement-system name, read at the moment of the
     * call.
     */
    private suspend fun updaterRenderer(floorPlan: FloorPlan) {
        renderer.setFloorPlan(
            FloorPlanWrapper(
                floorPlan,
                currentMeasurementSystem.first().name,
            ),
        )
    }

    override fun onAppear() {
        super.onAppear()
    }

    /**
     * Only a positive answer has an effect. With a project id, that project is deleted before the
     * screen closes; a new project just closes. Any other result leaves the screen open.
     */
    override fun onDialogResult(resultData: DialogResultData?) {
        if (resultData?.isPositive == true) {
            coroutineScope.launch {
                navigationData.projectId?.let {
                    useCase.deleteProject(it)
                }
                navigationDelegate.close()
            }
        }
    }

    override fun onDisappear() {
        super.onDisappear()
    }
}
