/*
 * Models a single-choice question in which one shared selected-index state flow, with -1 meaning
 * nothing is chosen, drives both each choice's selected flag and the question's answer. While the
 * choices are built, the index is seeded from each choice's initial selected flag, and each
 * choice's tap callback toggles that index. The choices are then grouped by group name for
 * display. AnswerFlow and IsSelectedFlow are cold flows that subscribe to the index and map each
 * emitted value.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class EstimatorQuestionViewModelSingleChoiceImpl(
    questionViewData: Question.Single,
    i18N: Localizer,
    listener: EstimatorViewModelListener,
    coroutineScope: CoroutineScope,
    analyticsService: ProjectEventListener
) : VMDViewModelImpl(coroutineScope), EstimatorQuestionViewModel.Choices, AnswerProvider {

    // -1 when no choice is selected
    private val selectedIndex = MutableStateFlow(-1)


    override val header = EstimatorQuestionHeaderViewModelImpl(
        questionViewData.common, listener, i18N, coroutineScope, analyticsService
    )

    override val style: EstimatorStepStyle = questionViewData.common.stepStyle

    /**
     * selectedIndex must be declared above this property, because initializers run in order and
     * this block writes to it. groupBy keeps groups in the order they first appear and keeps the
     * original order within each group. Its cast holds because every element is built as
     * EstimatorChoiceViewModelImpl.
     */
    override val choiceList = (
        questionViewData.choices.mapIndexed() { index, choiceData ->
            if (choiceData.isSelected) {
                // If several choices start selected, the last one wins; with choices 1 and 3
                // flagged, the index ends at 3.
                selectedIndex.value = index
            }

            val choiceViewModel: BaseEstimatorChoiceViewModelImpl = EstimatorChoiceViewModelImpl(
                choiceData,
                coroutineScope,
                {
                    // Tapping the current choice clears the selection, while tapping another moves
                    // it; with 2 selected, tapping 2 gives -1 and tapping 0 gives 0.
                    selectedIndex.value = if (selectedIndex.value == index) -1 else index
                },
                listener, i18N, analyticsService, questionViewData.common
            )

            choiceViewModel.also {
                it.bindIsSelected(
                    IsSelectedFlow(selectedIndex, index)
                )
            }
        }
        .groupBy() { vm -> (vm as EstimatorChoiceViewModelImpl).estimatorQuestionChoiceViewData.groupName }
        .map { entry ->
            GroupedChoices(entry.key, entry.value)
        }
        )

    override val answer: Flow<EstimatorAnswer2> = AnswerFlow(selectedIndex, questionViewData)

    class AnswerFlow(
    private val source: Flow<Int>,
    private val label: Question.Single) : Flow<EstimatorAnswer2> {
    override suspend fun collect(collect: FlowCollector<EstimatorAnswer2>) {
    source.collect(
        AnswerCollector(collect, label)
    )
    }

    class AnswerCollector(
        private val result: FlowCollector<EstimatorAnswer2>,
        private val label: Question.Single) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
        // Any value other than -1 must be a valid position in choices, or the lookup fails.
        val answer = if (value == -1) EstimatorAnswer2.Empty else EstimatorAnswer2.Single(label.choices[value], label.common)
        result.emit(answer)
        }
    }
    }

    class IsSelectedFlow(
        private val source: Flow<Int>,
        private val label: Int
        ): Flow<Boolean> {
        override suspend fun collect(collect: FlowCollector<Boolean>) {
            this.source.collect(
                IsSelectedCollector(
                    collect,
                    label
                )
            )
        }

        class IsSelectedCollector(
            private val result: FlowCollector<Boolean>,
            private val label: Int
        ): FlowCollector<Int> {
                override suspend fun emit(value: Int) {
                    // Only the collector whose index equals the emitted value gets true.
                    this.result.emit(value == this.label)
                }

        }
    }
}
