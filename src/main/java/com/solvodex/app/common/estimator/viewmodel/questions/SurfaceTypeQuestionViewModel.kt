/*
 * Drives a surface-type question by keeping the chosen SurfaceType in a state flow and deriving
 * from it the empty flag, label and answer value that feed an
 * EstimatorChoiceSpecificationViewModelImpl. A click, unless read-only, opens a picker that lists
 * the types in surfaceList. The picker's result comes back later through dialogResultDataFlow. A
 * coroutine started in init parses each route and passes the dialog id and selection to
 * onDialogSelected, which sets selectedType, so the label and value flows emit again.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import com.solvodex.app.common.model.LabelValue
import app.estimator.display.SurfaceType
import app.estimator.display.displayValueKey
import app.estimator2.AnswerValue
import app.estimator2.DimensionSurfaceViewData
import app.estimator2.SurfaceMeasurement
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.localization.TranslationKey
import support.RouteBuilder

open class SurfaceTypeQuestionViewModel(
    private val i18N: Localizer,
    coroutineScope: CoroutineScope,
    listener: EstimatorViewModelListener,
    private val surfaceList: List<DimensionSurfaceViewData>,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    isReadOnly: Boolean = false,
    initialValue: SurfaceMeasurement.Value?,
) {

    // State

    protected val selectedType = MutableStateFlow(initialValue?.surfaceType)

    protected val choiceViewModel: EstimatorChoiceSpecificationViewModelImpl

    /**
     * Put into the picker route and checked in onDialogSelected, so results meant for other
     * pickers on the shared flow are ignored.
     */
    private val dialogId: String = "surfaceType_${this.hashCode()}"

    // INIT

    init {
        val choiceName = i18N.translate(TranslationKey.ESTIMATOR_SURFACE_TYPE)

        // Each derived flow re-evaluates whenever selectedType changes, e.g. null gives true, the
        // placeholder text and AnswerValue.Empty.
        val isEmpty = selectedType.map { it == null }
        val label = selectedType.map {
            if (it == null) {
                i18N.translate(TranslationKey.ESTIMATOR_SURFACE_TYPE_PLACEHOLDER)
            } else {
                i18N.translate(it.displayValueKey())
            }
        }
        val value = selectedType.map {
            if (it == null) {
                AnswerValue.Empty
            } else {
                AnswerValue.Surface(it)
            }
        }
        // Choices are rebuilt from surfaceList on every click, and a read-only question does
        // nothing.
        val handleClick = {
            if (!isReadOnly) {
                val choices = surfaceList.map { surface ->
                    val label = i18N.translate(surface.type.displayValueKey())
                    // The choice value is the enum constant name, which SurfaceType.valueOf turns
                    // back into a type on selection.
                    LabelValue(label, surface.type.name)
                }
                // The current selection is passed as its translated label, or null if nothing is
                // chosen yet.
                val selection = selectedType.value?.let {
                    i18N.translate(it.displayValueKey())
                }
                val route = RouteBuilder.buildPickerRoute(dialogId, i18N.translate(TranslationKey.ESTIMATOR_SURFACE_TYPE), choices, selection)
                listener.openPicker(route)
            }
        }
        choiceViewModel = EstimatorChoiceSpecificationViewModelImpl(coroutineScope, choiceName, isReadOnly, isEmpty, label, handleClick, value)

        // DIALOG

        coroutineScope.launch {

            // Null results and results without a legacyRoute are dropped before parsing.
            dialogResultDataFlow.map { it?.legacyRoute }.filterNotNull().collect {

                val currentDialogId = RouteBuilder.getDialogId(it)
                val currentSelection = RouteBuilder.getCurrentSelection(it)

                onDialogSelected(currentDialogId, currentSelection)
            }
        }
    }

    /**
     * Open so that subclasses can react to picker results; the base version only updates the
     * selection.
     */
    protected open fun onDialogSelected(dialogId: String, selection: String) {

        if (dialogId != this.dialogId) {
            return
        }

        // valueOf throws if the selection is not an exact SurfaceType constant name.
        selectedType.value = SurfaceType.valueOf(selection)
    }
}
