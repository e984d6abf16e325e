/*
 * Adds a second picker to the surface-type question, letting the user choose a tile option or a
 * thickness for the surface type held in the base class's selectedType. The chosen option lives in
 * selectionFlow, and three small Flow wrappers turn it into a placeholder flag, a display label
 * and an AnswerValue that feed choiceViewModel2. Tapping that picker builds the options of the
 * current surface and asks the listener to open a picker route. The result comes back through
 * onDialogSelected, which matches the dialog id and writes selectionFlow, while a coroutine clears
 * the option whenever a different surface type is chosen.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.model.LabelValue
import app.estimator.display.TileOption
import app.estimator.display.displayValueKey
import app.estimator2.AnswerValue
import app.estimator2.DimensionSurfaceViewData
import app.estimator2.SurfaceMeasurement
import app.estimator2.SurfaceOption
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.localization.TranslationKey
import support.RouteBuilder

class SurfaceChoiceViewModel(
    private val i18N: Localizer,
    coroutineScope: CoroutineScope,
    private val surfaceList: List<DimensionSurfaceViewData>,
    listener: EstimatorViewModelListener,
    dialogResultDataFlow: Flow<DialogResultData>,
    surfaceMeasurement: SurfaceMeasurement.Value?,
    surfaceTypeIsReadOnly: Boolean = false
) : SurfaceTypeQuestionViewModel(
    i18N = i18N,
    coroutineScope = coroutineScope,
    listener = listener,
    surfaceList = surfaceList,
    dialogResultDataFlow = dialogResultDataFlow,
    isReadOnly = surfaceTypeIsReadOnly,
    initialValue = surfaceMeasurement
) {
    /**
     * Restored from the initial measurement: a stored tile option wins; otherwise the stored
     * thickness is looked up among the thickness options of the currently selected type, giving
     * null when none matches.
     */
    private val selectionFlow = MutableStateFlow<SurfaceOption?>(
        surfaceMeasurement?.tileOption?.let { SurfaceOption.Tile(it) }
            ?: surfaceMeasurement?.thickness?.let(::findOptionByValue)
    )

    /**
     * Including this object's hashCode ties each id to this view model, and onDialogSelected
     * compares incoming ids against these two strings.
     */
    private val tileDialogId = "tileOption${hashCode()}"
    private val thicknessDialogId = "thicknessOption${hashCode()}"

    private val choiceViewModel2: EstimatorChoiceSpecificationViewModelImpl

    /**
     * Lists the base class's type picker first and the option picker second.
     */
    val choiceSpecifications: List<EstimatorChoiceSpecificationViewModel>
        get() = listOf(choiceViewModel, choiceViewModel2)

    init {
        // The title is fixed once here from the first surface in the list, while onTapped picks
        // its dialog title from the surface that is selected at tap time.
        val hasThicknessOptions = hasTextOptions()
        val titleKey = if (hasThicknessOptions) {
            i18N.localize(TranslationKey.THICKNESS)
        } else {
            i18N.localize(TranslationKey.ESTIMATOR_TILE_OPTION)
        }
        // Each wrapper re-collects selectionFlow, so the picker follows the latest option;
        // disabledFlow emits true while nothing is chosen.
        val disabledFlow = MappedBooleanFlow(selectionFlow)
        val valueDisplayed = LabelFlow(selectionFlow)
        val annwerValue = ResultFlow(selectionFlow)

        choiceViewModel2 = EstimatorChoiceSpecificationViewModelImpl(
            coroutineScope = coroutineScope,
            titleValue = titleKey,
            isReadOnly = false,
            isPlaceHolderFlow = disabledFlow,
            valueFlow = valueDisplayed,
            onTapped = {
                selectedType.value?.let { selectedType ->
                    val usingThicknessOptions = surfaceList.firstOrNull { it.type == selectedType }
                        ?.availableOptions
                        ?.any { it is SurfaceOption.Thickness } == true
                    // With no surface type chosen the tap does nothing; a surface with any
                    // Thickness option uses the thickness id and title, otherwise the tile ones.
                    val dialogId =
                        if (usingThicknessOptions) thicknessDialogId else tileDialogId
                    val dialogTitle = if (usingThicknessOptions) {
                        i18N.localize(TranslationKey.THICKNESS)
                    } else {
                        i18N.localize(TranslationKey.ESTIMATOR_TILE_OPTION)
                    }
                    val options = surfaceList.firstOrNull { it.type == selectedType }
                        ?.availableOptions
                        ?.map { option ->
                            when (option) {
                                is SurfaceOption.Tile -> LabelValue(
                                    i18N.localize(option.value.displayValueKey()),
                                    option.value.name
                                )

                                is SurfaceOption.Thickness -> LabelValue(
                                    option.displayValue,
                                    option.value.toString()
                                )
                            }
                        } ?: emptyList()
                    // The current selection is passed as its display label rather than its value,
                    // matching the labels built into options above.
                    val optionSelected = when (val selectionValue = selectionFlow.value) {
                        is SurfaceOption.Tile -> i18N.localize(selectionValue.value.displayValueKey())
                        is SurfaceOption.Thickness -> selectionValue.displayValue
                        null -> null
                    }

                    listener.openPicker(
                        RouteBuilder.buildPickerRoute(
                            dialogId = dialogId,
                            title = dialogTitle,
                            values = options,
                            currentSelection = optionSelected
                        )
                    )
                }
            },
            answer = annwerValue
        )

        // Resets the chosen option whenever a surface type other than the previous one is selected.
        coroutineScope.launch {
            // Starting from the restored type keeps the restored option when the first emission
            // repeats it; for example, restored type A then user picks B clears the option, and a
            // null selection never clears it.
            var previousType: Any? = surfaceMeasurement?.surfaceType
            selectedType.collect { selection ->
                if (selection != null && selection != previousType) {
                    selectionFlow.value = null
                }
                previousType = selection
            }
        }
    }

    /**
     * Returns null when the selected type is not in surfaceList, has no thickness options, or has
     * none whose value equals the argument exactly.
     */
    private fun findOptionByValue(thickness: Double?): SurfaceOption.Thickness? {
        return surfaceList.firstOrNull { it.type == selectedType.value }?.availableOptions
            ?.filterIsInstance<SurfaceOption.Thickness>()
            ?.firstOrNull { it.value == thickness }
    }

    /**
     * True only when the first surface offers at least one Thickness option; an empty list gives
     * false.
     */
    private fun hasTextOptions(): Boolean =
        surfaceList.firstOrNull()?.availableOptions
            ?.any { it is SurfaceOption.Thickness } == true


    private class MappedBooleanFlow(private val sourceFlow: Flow<SurfaceOption?>) :
        Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            sourceFlow.collect {
                val result = it == null
                collector.emit(result)
            }
        }
    }

    private inner class LabelFlow(private val sourceFlow: Flow<SurfaceOption?>) :
        Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            sourceFlow.collect {
                val result = when (it) {
                    is SurfaceOption.Tile -> i18N.localize(it.value.displayValueKey())
                    is SurfaceOption.Thickness -> it.displayValue
                    // With nothing chosen the picker shows the localized dropdown placeholder.
                    null -> i18N.localize(TranslationKey.ESTIMATORS_DROPDOWN_TEXT_PLACEHOLDER)
                }
                collector.emit(result)
            }
        }
    }

    private class ResultFlow(private val sourceFlow: Flow<SurfaceOption?>) :
        Flow<AnswerValue> {
        override suspend fun collect(collector: FlowCollector<AnswerValue>) {
            sourceFlow.collect {
                val value: AnswerValue = when (it) {
                    is SurfaceOption.Tile -> AnswerValue.Tile(it.value)
                    is SurfaceOption.Thickness -> AnswerValue.Thickness(it.value)
                    // An unset option is reported as AnswerValue.Empty rather than being skipped.
                    null -> AnswerValue.Empty
                }
                collector.emit(value)
            }
        }

    }


    /**
     * Super runs first so the base class can handle its own dialog; ids other than the two above
     * are ignored here, and TileOption.valueOf throws for a name that is not an enum constant.
     */
    override fun onDialogSelected(dialogId: String, selection: String) {
        super.onDialogSelected(dialogId, selection)
        if (dialogId == tileDialogId) {
            selectionFlow.value = SurfaceOption.Tile(TileOption.valueOf(selection))
        } else if (dialogId == thicknessDialogId) {
            // Text that is not a number becomes null, which matches no thickness option with a
            // numeric value, so the option is cleared.
            selectionFlow.value = findOptionByValue(selection.toDoubleOrNull())
        }
    }
}
