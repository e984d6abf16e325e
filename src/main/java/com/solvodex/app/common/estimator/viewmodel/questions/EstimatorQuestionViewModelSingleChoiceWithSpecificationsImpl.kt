/*
 * Runs a single-choice question in which each choice carries its own specification answers. One
 * shared selectedIndex state flow drives the question. Each choice's action toggles it, and each
 * choice binds its selected state to it. The answer flow switches to the selected choice's
 * answers. The header is built from the question's common data, and the choices are grouped by
 * group name for display.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import app.project.bridge.ProjectEventListener
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.model.EstimatorStepStyle
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import localization.Localizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.estimator2.AnswerValue
import app.estimator2.ChoiceSpecifications
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question

internal class EstimatorQuestionViewModelSingleChoiceWithSpecificationsImpl(
    questionViewData: Question.SingleWithSku,
    coroutineScope: CoroutineScope,
    listener: EstimatorViewModelListener,
    i18N: Localizer,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    analyticsService: ProjectEventListener
) : VMDViewModelImpl(coroutineScope), EstimatorQuestionViewModel.ChoicesWithSpecifications, AnswerProvider {

    // -1 means that no choice is selected
    private val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(-1)
    override val header: EstimatorQuestionHeaderViewModelImpl
    override val style = EstimatorStepStyle.DEFAULT

    internal val internalChoiceList: List<EstimatorChoiceWithSpecificationsViewModelImpl>
    override val choiceList: List<GroupedChoicesWithSpecifications>
    init {
        this.header = EstimatorQuestionHeaderViewModelImpl(questionViewData.common, listener, i18N, coroutineScope, analyticsService)

        internalChoiceList = questionViewData.choices.mapIndexed { index, choice ->
            if (choice.baseContent.isSelected) {
                // If several choices are flagged as selected, the last one wins, because each
                // later write overwrites the earlier one.
                selectedIndex.value = index
            }

            // Each choice's action toggles the selection. With index 2 selected, tapping 2 again
            // gives -1, and tapping 0 gives 0.
            EstimatorChoiceWithSpecificationsViewModelImpl(
                viewData = choice,
                questionViewData = questionViewData.common,
                coroutineScope = coroutineScope,
                actionBlock = {
                    selectedIndex.value = if (selectedIndex.value == index) -1 else index
                },
                listener = listener,
                dialogResultDataFlow = dialogResultDataFlow,
                i18N = i18N,
                analyticsService = analyticsService
            ).apply {
                // A choice shows as selected only while the shared index equals its own position,
                // so at most one choice is selected at a time.
                bindIsSelected(selectedIndex.map { it == index })
            }
        }
        // Groups keep the order in which each group name first appears, and choices keep their
        // list order within a group.
        choiceList = (internalChoiceList.groupBy { it.estimatorQuestionChoiceViewData.groupName }.map {
            GroupedChoicesWithSpecifications(it.key, it.value)
        })

    }

    /**
     * flatMapLatest drops the previous choice's answers flow whenever the selection changes, so
     * only the current choice feeds the answer.
     */
    override val answer: Flow<EstimatorAnswer2> = selectedIndex.flatMapLatest { selectedIndex ->
        if (selectedIndex == -1) {
            flowOf(EstimatorAnswer2.Empty)
        } else {
            internalChoiceList[selectedIndex].answers.map { answers ->
                if (answers.any { it is AnswerValue.Empty}) {
                    // Any unanswered specification makes the whole answer Empty, so a partly
                    // specified choice gives no result.
                    EstimatorAnswer2.Empty
                } else {
                    // Null specifications are dropped. The choice is read from the question data
                    // at the same index, which lines up with internalChoiceList because that list
                    // was built by mapIndexed over the same choices.
                    EstimatorAnswer2.SingleWithSpecifications(
                        ChoiceSpecifications(
                            choice = questionViewData.choices[selectedIndex],
                            specifications = answers.mapNotNull {
                                (it as AnswerValue.ProductVariantSpecification)
                                    .specification
                            }
                        ),
                        questionViewData.common
                    )
                }
            }
        }
    }
}
