/*
 * Builds the view model for one surface-dimension question in the estimator: a name field, an
 * optional list of surface-choice dropdowns, a list of measurement text fields and, for thin-set
 * and shower questions, a toggle between length-and-width entry and area entry. The question's
 * surface kind fixes at construction which measurement fields exist. For toggled kinds, the
 * toggle's selection swaps between two field lists that are built in advance. Answers from the
 * fields and dropdowns feed currentAnswer, which rebuilds a SurfaceMeasurement whenever any answer
 * or the name changes. The surface picked in the dropdowns also drives typeFlow, which relabels
 * the toggle and the shower's first field between length and height.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.dralanor.trikot.viewmodels.declarative.viewmodel.textField
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorMeasurementUnitTextFieldViewModelImpl.MeasurementType
import com.solvodex.app.common.shared.viewmodel.VMDToggleViewModelImpl
import com.solvodex.app.renderer.model.MeasurementSystem
import app.estimator.display.SurfaceType
import app.estimator2.AnswerValue
import app.estimator2.Question
import app.estimator2.SurfaceKind
import app.estimator2.SurfaceMeasurement
import app.flow.ext.pairWithAnimation
import app.project.bridge.MeasurementFormatter
import localization.Localizer
import icons.ButtonIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import app.localization.TranslationKey

/**
 * initialValue pre-fills the measurement fields and the surface dropdowns; when it carries an
 * area, the toggle starts on area entry.
 */
class EstimatorDimensionViewModelImpl(
    includeRemoveButton: Boolean,
    surfaceTypeIsReadOnly: Boolean,
    initialName: String,
    private val questionViewData: Question.Dimensions,
    private val measurementSystem: Flow<MeasurementSystem>,
    onRemoveButtonTapped: () -> Unit,
    private val i18N: Localizer,
    private val formattingService: MeasurementFormatter,
    initialValue: SurfaceMeasurement.Value? = null,
    coroutineScope: CoroutineScope,
    listener: EstimatorViewModelListener,
    val dialogResultDataFlow: Flow<DialogResultData>
) : EstimatorDimensionViewModel, VMDViewModelImpl(coroutineScope) {

    /**
     * Seeds the fields, which are built once, so switching the toggle back and forth shows what was
     * typed before.
     */
    private var actualInitialValue: SurfaceMeasurement.Value? = initialValue

    override val nameLabel = text(getNameLabel(questionViewData.type))
    override val nameField = textField(initialName)

    /**
     * Both lists are filled in init; only their elements that implement AnswerItemProvider
     * contribute answers.
     */
    override val dropDownList = VMDListViewModelImpl<EstimatorChoiceSpecificationViewModel>(coroutineScope)
    override val fieldList = VMDListViewModelImpl<EstimatorMeasurementUnitTextFieldViewModel>(coroutineScope)

    /**
     * Null when includeRemoveButton is false.
     */
    override val removeButton = buttonWithImage(ButtonIcons.trashCan, onRemoveButtonTapped).takeIf { includeRemoveButton }

    /**
     * Emits again each time the field list's elements are replaced, dropping any element that is
     * not an AnswerItemProvider.
     */
    private val textFieldAnswers = fieldList.flowForProperty(VMDListViewModel<EstimatorMeasurementUnitTextFieldViewModel>::elements)
        .map { it.filterIsInstance<AnswerItemProvider>() }

    private val dropDownAnswers = dropDownList.flowForProperty(VMDListViewModel<EstimatorChoiceSpecificationViewModel>::elements)
        .map { it.filterIsInstance<AnswerItemProvider>() }

    // Wall surfaces are measured by height rather than length.
    private val typeFlow = dropDownAnswers
        .transformLatest { selectedChoices ->
            emitAll(
                combine(selectedChoices.map { it.answer }) { selectedAnswers ->
                    val tileAnswer = selectedAnswers.filterIsInstance<AnswerValue.Surface>().firstOrNull()

                    // Only the first Surface answer decides; with no surface answer, or a non-wall
                    // surface, the type stays LENGTH.
                    if (tileAnswer?.surfaceType == SurfaceType.WALL) {
                        MeasurementType.HEIGHT
                    } else {
                        MeasurementType.LENGTH
                    }
                }

            )
        }
        .onStart {
            // Gives a type before any dropdown answer arrives, so the toggle label and the shower
            // field have a value from the start.
            emit(MeasurementType.LENGTH)
        }

    override val toggle = VMDToggleViewModelImpl(
        titleLabel = i18N.translate(TranslationKey.ESTIMATOR_THINSET_TOGGLE_TITLE),
        button1Label = typeFlow.map {
            // The first toggle button's label follows typeFlow, so picking a wall surface switches
            // it to the height-and-width wording.
            if (it == MeasurementType.HEIGHT) {
                i18N.translate(TranslationKey.ESTIMATOR_THINSET_TOGGLE_HEIGHT_WIDTH)
            } else {
                i18N.translate(TranslationKey.ESTIMATOR_THINSET_TOGGLE_LENGTH_WIDTH)
            }
        },
        button2Label = flowOf(i18N.translate(TranslationKey.ESTIMATOR_THINSET_TOGGLE_AREA)),
        selectionFlow = emptyFlow(),
        coroutineScope = coroutineScope
    ).apply {
        // Triggering the second button's action selects area entry up front, so an initial value
        // that has an area opens on the area field.
        if (initialValue?.area != null) {
            this.button2.actionBlock.invoke()
        }
    }.takeIf {
        // The toggle exists only for THIN_SET and SHOWER and is null for every other kind, which
        // the THIN_SET and SHOWER branches in init rely on.
        questionViewData.type == SurfaceKind.THIN_SET || questionViewData.type == SurfaceKind.SHOWER
    }

    /**
     * Emits only after both lists have emitted once, with the text-field answers placed before the
     * dropdown answers.
     */
    private val allAnswers = combine(
        textFieldAnswers,
        dropDownAnswers
    ) { textFieldAnswers, dropDownAnswers ->
        textFieldAnswers + dropDownAnswers
    }

    // Any empty answer makes the whole measurement empty.
    val currentAnswer: Flow<SurfaceMeasurement> = allAnswers.transformLatest { selectedChoices ->
        emitAll(
            combine(
                combine(selectedChoices.map { it.answer }) { it },
                nameField.flowForProperty(VMDTextFieldViewModel::text)
            ) { selectedAnswers, name ->
                if (selectedAnswers.any { it is AnswerValue.Empty }) {
                    SurfaceMeasurement.Empty
                } else {
                    // Only the first answer of each kind is used. Editing the name also emits a
                    // new measurement.
                    SurfaceMeasurement.Value(
                        width = selectedAnswers.filterIsInstance<AnswerValue.Width>().firstOrNull()?.value,
                        length = selectedAnswers.filterIsInstance<AnswerValue.Length>().firstOrNull()?.value,
                        area = selectedAnswers.filterIsInstance<AnswerValue.Area>().firstOrNull()?.value,
                        surfaceType = selectedAnswers.filterIsInstance<AnswerValue.Surface>().firstOrNull()?.surfaceType,
                        tileOption = selectedAnswers.filterIsInstance<AnswerValue.Tile>().firstOrNull()?.value,
                        name = name,
                        thickness = selectedAnswers.filterIsInstance<AnswerValue.Thickness>().firstOrNull()?.value
                    )
                }
            })
    }

    /**
     * Binds the field list according to the question's surface kind; the `when` has no else
     * branch, so it must cover every SurfaceKind entry.
     */
    init {
        fieldList.bindElementsAnimated(

            when (questionViewData.type) {
                SurfaceKind.THIN_SET -> {
                    // This cannot throw, because the toggle is kept for THIN_SET. Both field lists
                    // are built once, outside the map, so switching the toggle reuses the same
                    // field instances.
                    val selectedToggle = toggle?.selection ?: throw IllegalStateException("Toggle cannot be null in THIN_SET estimator")
                    val lengthAndWidthFields = lengthAndWidth()
                    val areaFields = listOf(
                        buildField(
                            MeasurementType.AREA,
                            VMDKeyboardReturnKeyType.Done,
                            actualInitialValue?.area
                        )
                    )
                    // FIRST shows the length and width fields and SECOND shows the single area
                    // field; each emission replaces the whole bound list.
                    selectedToggle.map {
                        when (it) {
                            VMDToggleViewModelImpl.ToggleOption.FIRST -> lengthAndWidthFields
                            VMDToggleViewModelImpl.ToggleOption.SECOND -> areaFields
                        }
                    }
                }
                // Membrane and Kerdi board questions always show length and width, with no toggle.
                SurfaceKind.MEMBRANE -> flowOf(lengthAndWidth())
                // Profile (edge) questions take only a length.
                SurfaceKind.PROFILE -> flowOf(
                    listOf(
                        buildField(MeasurementType.LENGTH, VMDKeyboardReturnKeyType.Done, actualInitialValue?.length)
                    )
                )
                SurfaceKind.KERDI_BOARD -> flowOf(lengthAndWidth())
                SurfaceKind.SHOWER -> {
                    val selectedToggle = toggle?.selection ?: throw IllegalStateException("Toggle cannot be null in SHOWER estimator")
                    // The shower's first field follows typeFlow, so it becomes a height field when
                    // a wall surface is chosen, while keeping the fixed identifier "LENGTH".
                    val lengthAndWidthFields = listOf(
                        buildField("LENGTH", typeFlow, VMDKeyboardReturnKeyType.Next, actualInitialValue?.length),
                        buildField(
                            MeasurementType.WIDTH,
                            VMDKeyboardReturnKeyType.Done,
                            actualInitialValue?.width
                        )
                    )
                    // The shower's area list is built once, like the length-and-width list above
                    // it.
                    val areaFields = listOf(
                        buildField(
                            MeasurementType.AREA,
                            VMDKeyboardReturnKeyType.Done,
                            actualInitialValue?.area
                        )
                    )
                    // The shower maps the toggle in the same way as THIN_SET: FIRST gives the
                    // length-and-width fields and SECOND gives the area field.
                    selectedToggle.map {
                        when (it) {
                            VMDToggleViewModelImpl.ToggleOption.FIRST -> lengthAndWidthFields
                            VMDToggleViewModelImpl.ToggleOption.SECOND -> areaFields
                        }
                    }
                }
            }.pairWithAnimation(VMDAnimation.Tween())
        )
        // Dropdowns are bound only when the question offers surfaces. Their choice specifications
        // are emitted once, preselected from actualInitialValue and locked when
        // surfaceTypeIsReadOnly is true.
        if (questionViewData.surfaces.isNotEmpty()) {
            dropDownList.bindElements(
                flowOf(
                    SurfaceChoiceViewModel(
                        i18N = i18N,
                        coroutineScope = coroutineScope,
                        surfaceList = questionViewData.surfaces,
                        listener = listener,
                        dialogResultDataFlow = dialogResultDataFlow,
                        surfaceMeasurement = actualInitialValue,
                        surfaceTypeIsReadOnly = surfaceTypeIsReadOnly
                    ).choiceSpecifications
                )
            )
        }
    }

    /**
     * Profile questions name an edge; every other kind names a surface.
     */
    private fun getNameLabel(type: SurfaceKind) =
        if (type == SurfaceKind.PROFILE) {
            i18N.translate(TranslationKey.ESTIMATOR_EDGE_NAME)
        } else {
            i18N.translate(TranslationKey.ESTIMATOR_SURFACE_NAME)
        }

    /**
     * Each call builds new field instances. Length uses Next and width uses Done, so the keyboard
     * moves from length to width and then finishes.
     */
    private fun lengthAndWidth() = listOf(
        buildField(MeasurementType.LENGTH, VMDKeyboardReturnKeyType.Next, actualInitialValue?.length),
        buildField(MeasurementType.WIDTH, VMDKeyboardReturnKeyType.Done, actualInitialValue?.width)
    )

    /**
     * A fixed-type field uses the type's name as its identifier with a constant type flow, for
     * example WIDTH gives identifier "WIDTH" and flowOf(WIDTH).
     */
    private fun buildField(
        type: MeasurementType,
        returnKeyType: VMDKeyboardReturnKeyType,
        initialValue: Double?
    ): EstimatorMeasurementUnitTextFieldViewModelImpl = buildField(type.name, flowOf(type), returnKeyType, initialValue)

    /**
     * Every field shares this view model's measurement system flow, localizer, formatter and
     * coroutine scope. Only the identifier, type flow, return key and starting value differ
     * between fields.
     */
    private fun buildField(
        identifier: String,
        typeFlow: Flow<MeasurementType>,
        returnKeyType: VMDKeyboardReturnKeyType,
        initialValue: Double?
    ): EstimatorMeasurementUnitTextFieldViewModelImpl = EstimatorMeasurementUnitTextFieldViewModelImpl(
        identifier,
        measurementSystem,
        typeFlow,
        returnKeyType,
        i18N,
        formattingService,
        coroutineScope,
        initialValue
    )
}
