/*
 * Drives a choice question whose answer pairs each picked choice with a quantity. One
 * MutableStateFlow of selected indices is the shared state: each choice's tap toggles its index
 * through addIndex or removeIndex, each choice's selected flag is derived from that list, and the
 * answer flow maps the same list to an EstimatorAnswer2. When multiple choices are not allowed,
 * adding an index clears the list first, so it holds at most one entry. Quantities are read only
 * at the moment the selection list emits.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import app.estimator2.ChoiceQuantity
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class EstimatorQuestionViewModelChoicesQuantityImpl(
    private val questionViewData: Question.ChoiceWithQuantity,
    i18N: Localizer,
    listener: EstimatorViewModelListener,
    coroutineScope: CoroutineScope,
    analyticsService: ProjectEventListener,
) : VMDViewModelImpl(coroutineScope), EstimatorQuestionViewModel.Choices, AnswerProvider {

    /**
     * Indices are kept in tap order. This property must be declared before internalChoiceList,
     * whose initializer calls addIndex during construction.
     */
    private val selectedIndices = MutableStateFlow(emptyList<Int>())

    override val header: EstimatorQuestionHeaderViewModelImpl = EstimatorQuestionHeaderViewModelImpl(
        viewData = questionViewData.common,
        listener = listener,
        i18N = i18N,
        coroutineScope = coroutineScope,
        analyticsService = analyticsService
    )

    override val style: EstimatorStepStyle = questionViewData.common.stepStyle

    /**
     * Choices marked selected in the data are added while mapping; with single choice, a later one
     * replaces an earlier one, so pre-selected choices 1 and 3 end as [3].
     */
    private val internalChoiceList = questionViewData.choices.mapIndexed { index, choiceViewData ->

        if (choiceViewData.isSelected) addIndex(index)

        // The action block toggles membership, so a tap on a selected choice removes it and a tap
        // on any other choice adds it.
        EstimatorChoiceViewModelImpl(
            estimatorQuestionChoiceViewData = choiceViewData,
            coroutineScope = coroutineScope,
            actionBlock = {
                if (selectedIndices.value.contains(index)) {
                    removeIndex(index)
                } else {
                    addIndex(index)
                }
            },
            listener = listener,
            i18N = i18N,
            analyticsService = analyticsService,
            questionViewData = questionViewData.common
        ).also { choiceViewModel ->
            choiceViewModel.bindIsSelected(IsSelectedFlow(selectedIndices, index))
        }
    }

    /**
     * groupBy keeps groups in order of first appearance and choices in their original order, so
     * groups A, B, A give A with choices 0 and 2, then B with choice 1.
     */
    override val choiceList = internalChoiceList
        .groupBy { it.estimatorQuestionChoiceViewData.groupName }
        .map { GroupedChoices(it.key, it.value) }

    /**
     * The collector needs this instance to read questionViewData and internalChoiceList; one index
     * fits both lists because internalChoiceList is mapped one to one from choices.
     */
    override val answer: Flow<EstimatorAnswer2> = AnswerFlow(selectedIndices, this)

    /**
     * Works on a copy and assigns a new list so the StateFlow sees a change. Single choice: [2],
     * then adding 4 gives [4]. Multiple: [2] gives [2, 4].
     */
    private fun addIndex(index: Int) {
        with(selectedIndices.value.toMutableList()) {
            if (!questionViewData.allowMultipleChoices) {
                clear()
            }
            add(index)
            selectedIndices.value = this
        }
    }

    /**
     * On a MutableList<Int>, remove takes the element, not the position, so the value itself is
     * dropped. A list equal to the old one causes no emission.
     */
    private fun removeIndex(index: Int) {
        with(selectedIndices.value.toMutableList()) {
            remove(index)
            selectedIndices.value = this
        }
    }

    // Emits whether the choice at [index] is among the selected indices
    private class IsSelectedFlow(
        private val flow: Flow<List<Int>>,
        private val index: Int,
    ) : Flow<Boolean> {
        /**
         * Each collection subscribes to the selection flow anew and maps every list it receives.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(IsSelectedCollector(collector, index))
        }

        private class IsSelectedCollector(
            private val collector: FlowCollector<Boolean>,
            private val index: Int,
        ) : FlowCollector<List<Int>> {
            override suspend fun emit(value: List<Int>) {
                // Emits on every selection change, even when this choice's state stays the same:
                // going from [1] to [1, 3] emits true again for index 1.
                collector.emit(value.contains(index))
            }
        }
    }

    // Maps the selected indices to an answer holding each chosen item with its quantity
    private class AnswerFlow(
        private val flow: Flow<List<Int>>,
        private val provider: EstimatorQuestionViewModelChoicesQuantityImpl,
    ) : Flow<EstimatorAnswer2> {
        override suspend fun collect(collector: FlowCollector<EstimatorAnswer2>) {
            flow.collect(AnswerCollector(collector, provider))
        }

        private class AnswerCollector(
            private val collector: FlowCollector<EstimatorAnswer2>,
            private val provider: EstimatorQuestionViewModelChoicesQuantityImpl,
        ) : FlowCollector<List<Int>> {
            /**
             * An empty selection becomes Empty; otherwise the choices follow selection order, each
             * with its current quantity.
             */
            override suspend fun emit(value: List<Int>) {
                collector.emit(
                    if (value.isEmpty())
                        EstimatorAnswer2.Empty
                    else
                        EstimatorAnswer2.MultipleWithQuantity(
                            selectedChoices = value.map { index ->
                                ChoiceQuantity(
                                    choice = provider.questionViewData.choices[index],
                                    quantity = provider.internalChoiceList[index].quantity.value
                                )
                            },
                            question = provider.questionViewData.common
                        )
                )
            }
        }
    }
}
