/*
 * Models a choice question where each picked choice also carries a quantity and product
 * specifications, and turns the picks into an answer flow. The picked positions live in one state
 * flow. Each choice view model gets a toggle callback that adds or removes its own position, and
 * is bound to a flow that says whether that position is selected. The answer flow follows the
 * current selection and stays Empty until every picked choice has non-empty values.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import app.estimator2.AnswerValue
import app.estimator2.ChoiceQuantitySpecifications
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class EstimatorQuestionViewModelMultipleChoicesWithSpecificationsImpl(
    val questionViewData: Question.ChoiceWithQuantityAndSku,
    coroutineScope: CoroutineScope,
    listener: EstimatorViewModelListener,
    i18N: Localizer,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    analyticsService: ProjectEventListener,
) :
    VMDViewModelImpl(coroutineScope),
    EstimatorQuestionViewModel.ChoicesWithSpecifications,
    AnswerProvider {

    override val header = EstimatorQuestionHeaderViewModelImpl(
        questionViewData.common,
        listener,
        i18N,
        coroutineScope,
        analyticsService,
    )

    override val style = EstimatorStepStyle.DEFAULT

    /**
     * Kept in the order the choices were picked. It must be declared before internalChoiceList,
     * because building that list can call addIndex for choices that start out selected.
     */
    private val selectedIndices = MutableStateFlow<List<Int>>(emptyList())

    internal val internalChoiceList = questionViewData.choices.mapIndexed { index, choiceViewData ->
        if (choiceViewData.baseContent.isSelected) {
            // In single-choice mode, a later pre-selected choice replaces an earlier one. For
            // example, if choices 1 and 3 both start selected, the selection ends as [3].
            addIndex(index)
        }

        val vm = EstimatorChoiceWithSpecificationsViewModelImpl(
            choiceViewData,
            questionViewData.common,
            coroutineScope,
            {
                // Toggles this choice's position, so a second tap on the same choice deselects it.
                if (selectedIndices.value.contains(index)) {
                    removeIndex(index)
                } else {
                    addIndex(index)
                }
            },
            listener,
            dialogResultDataFlow,
            i18N,
            analyticsService,
        )
        // Selection is derived from the shared index list, so picking another choice in single
        // mode unselects this one.
        vm.bindIsSelected(selectedIndices.map { it.contains(index) })
        vm
    }

    /**
     * groupBy keeps groups in the order their names first appear and keeps choice order inside
     * each group. For example, groups A, B, A give [A: 0, 2] and [B: 1].
     */
    override val choiceList: List<GroupedChoicesWithSpecifications> =
        internalChoiceList.groupBy { it.estimatorQuestionChoiceViewData.groupName }.map { entry ->
            GroupedChoicesWithSpecifications(entry.key, entry.value)
        }

    /**
     * flatMapLatest drops the combination built for the previous selection whenever the selection
     * changes.
     */
    override val answer: Flow<EstimatorAnswer2> = selectedIndices.flatMapLatest { choices ->
        if (choices.isEmpty()) {
            flowOf(EstimatorAnswer2.Empty)
        } else {
            combine(
                choices.map { index ->
                    internalChoiceList[index].let {
                        it.answers
                    }
                },
            ) {
                it
            }.map { anwsers ->
                if (anwsers.asList().flatten().any { it is AnswerValue.Empty }) {
                    EstimatorAnswer2.Empty
                } else {
                    // Reads each choice's current answers again and casts every value to
                    // ProductVariantSpecification; any other value type throws ClassCastException.
                    // Null specifications are dropped.
                    val mappedAnswer = choices.map { index ->
                        internalChoiceList[index].let { vm ->
                            vm.answers.first().map {
                                (it as AnswerValue.ProductVariantSpecification).specification
                            }.filterNotNull().let {
                                // Quantity is read as it stands when the answer is built.
                                ChoiceQuantitySpecifications(
                                    vm.viewData,
                                    vm.quantity.value,
                                    it,
                                )
                            }
                        }
                    }
                    EstimatorAnswer2.MultipleWithQuantityAndSpecifications(
                        mappedAnswer,
                        questionViewData.common,
                    )
                }
            }
        }
    }

    private fun addIndex(i: Int) {
        // Assigning a new list makes the state flow emit. For example, [2] plus 5 becomes [5] in
        // single mode and [2, 5] in multiple mode.
        selectedIndices.value = selectedIndices.value.toMutableList().also {
            /* If multiple choices is not allowed, ensure we always add one
             * value only. */
            if (!questionViewData.allowMultipleChoices) {
                it.clear()
            }
            it.add(i)
        }
    }

    private fun removeIndex(i: Int) {
        selectedIndices.value = selectedIndices.value.toMutableList().also {
            // Removes the value i, not the element at position i.
            it.remove(i)
        }
    }
}
