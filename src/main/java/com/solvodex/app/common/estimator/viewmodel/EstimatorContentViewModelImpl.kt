/*
 * Turns a flow of estimator data resources into the estimator screen's state: the list of answered
 * questions, a view model for the active question, a loading flag and a completion message. Only
 * successful resources feed the list, active question and message, while every emission, pending
 * included, drives the loading flag. A question view model is built from the question's subtype
 * and gets the shared listener, scope and services. The active question's answer flow is exposed
 * separately, following whichever question is current.
 */
package com.solvodex.app.common.estimator.viewmodel

import app.estimator2.AnsweredQuestionViewData
import app.estimator2.EstimatorAnswer2
import app.estimator2.EstimatorError
import app.estimator2.EstimatorViewData
import app.estimator2.Question
import app.flow.ext.pairWithAnimation
import app.localization.TranslationKey
import app.project.bridge.MeasurementFormatter
import app.project.bridge.ProjectEventListener
import app.project.model.EstimatorType
import app.resource.Resource
import resultvalues.successOrNull
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.estimator.viewmodel.questions.AnswerProvider
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelChoicesQuantityImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelDimensionsImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelEmptyImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelMultipleChoicesWithSpecificationsImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelSingleChoiceImpl
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModelSingleChoiceWithSpecificationsImpl
import com.solvodex.app.renderer.model.MeasurementSystem
import icons.ButtonIcons
import localization.Localizer
import flowresult.successValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest

/**
 * The caller owns onEditAnswer; it is not stored and is only captured by each row's edit button.
 */
class EstimatorContentViewModelImpl(
    data: Flow<Resource<EstimatorViewData, Throwable>>,
    private val listener: EstimatorViewModelListener,
    private val i18N: Localizer,
    private val formattingService: MeasurementFormatter,
    private val measurementSystem: Flow<MeasurementSystem>,
    private val dialogResultDataFlow: Flow<DialogResultData>,
    coroutineScope: CoroutineScope,
    private val analyticsService: ProjectEventListener,
    private val estimator: EstimatorType,
    onEditAnswer: (AnsweredQuestionViewData) -> Unit

) : BaseEstimatorContentViewModelImpl(isLoadingInitialValue = false, coroutineScope = coroutineScope) {

    // Answer of the active question, or an empty answer when the question provides none
    val currentQuestionAnswer: Flow<EstimatorAnswer2> =
        flowForActiveQuestion().transformLatest { question ->
            val answer = (question as? AnswerProvider)?.answer
                ?: flowOf(EstimatorAnswer2.Empty)
            // transformLatest cancels collecting the previous question's answer flow as soon as a
            // new question arrives, so a replaced question can no longer emit answers.
            emitAll(answer)
        }

    /**
     * Pending and failed resources are dropped by mapNotNull, so these emit no new rows.
     */
    override val content: VMDListViewModelImpl<AnsweredQuestion> = list(
        data.mapNotNull(Resource<EstimatorViewData, Throwable>::successOrNull)
            .map {
                // Each answered question becomes one row keyed by its stepCode, and each answer
                // string becomes its own text element in that row.
                it.answeredQuestions.map { a ->
                    AnsweredQuestion(
                        identifier = a.stepCode,
                        question = text(a.question),
                        answers = a.answer.map { text(it) },
                        editButton = buttonWithImage(ButtonIcons.edit, {
                            // The whole AnsweredQuestionViewData is handed back, not just the step
                            // code, so the callback has the question and its answers.
                            onEditAnswer(a)
                        })
                    )
                }
            }
    )

    init {
        // distinctUntilChanged keeps an equal, re-emitted EstimatorViewData from building a fresh
        // question view model, which would otherwise replace the active question and restart its
        // state.
        updateAnimatedPropertyPublisher(
            this::activeQuestion,
            data.successValues()
                .distinctUntilChanged()
                .mapNotNull { createQuestion(it.activeQuestion) }
                .pairWithAnimation(VMDAnimation.Tween())
        )

        // This maps every resource, not only successes, so a pending emission sets isLoading to
        // true and a later success or failure sets it back to false.
        updateAnimatedPropertyPublisher(
            this::isLoading,
            data.map { it.isPending() }.pairWithAnimation(VMDAnimation.Tween())
        )

        // Each successful emission yields a message only when isComplete is true, otherwise null,
        // so an estimator that becomes incomplete again loses its message.
        bindCompletedMessage(
            data.successValues().map {
                EstimatorCompletedMessage(
                    title = i18N.translate(TranslationKey.ESTIMATOR_COMPLETED_TITLE),
                    subTitle = if (estimator == EstimatorType.SHOWER) {
                        // For example, a complete SHOWER estimator takes this subtitle, and every
                        // other estimator type takes the generic one below.
                        i18N.translate(TranslationKey.ESTIMATOR_COMPLETED_SUBTITLE_SHOWER)
                    } else {
                        i18N.translate(TranslationKey.ESTIMATOR_COMPLETED_SUBTITLE)
                    }
                ).takeIf { _ -> it.isComplete }
            }
        )
    }

    /**
     * The when over Question subtypes has no else branch, so a new subtype must be handled here.
     * Only the Dimensions variant gets the formatter and measurement system, and the Dimensions
     * and both SKU variants get dialogResultDataFlow. Constructor argument orders differ between
     * variants, so check each signature when editing.
     */
    private fun createQuestion(questionViewData: Question): EstimatorQuestionViewModel {
        return when (questionViewData) {
            is Question.Single -> EstimatorQuestionViewModelSingleChoiceImpl(
                questionViewData, i18N, listener, coroutineScope, analyticsService,
            )
            is Question.Dimensions -> EstimatorQuestionViewModelDimensionsImpl(
                questionViewData, i18N, formattingService, listener, measurementSystem,
                dialogResultDataFlow, analyticsService, coroutineScope,
            )
            is Question.ChoiceWithQuantity -> EstimatorQuestionViewModelChoicesQuantityImpl(
                questionViewData, i18N, listener, coroutineScope, analyticsService,
            )
            is Question.ChoiceWithQuantityAndSku -> EstimatorQuestionViewModelMultipleChoicesWithSpecificationsImpl(
                questionViewData, coroutineScope, listener, i18N, dialogResultDataFlow, analyticsService
            )
            is Question.SingleWithSku -> EstimatorQuestionViewModelSingleChoiceWithSpecificationsImpl(
                questionViewData,
                coroutineScope,
                listener,
                i18N,
                dialogResultDataFlow,
                analyticsService
            )
            is Question.Empty -> EstimatorQuestionViewModelEmptyImpl(
                questionViewData, coroutineScope, listener, i18N, analyticsService,
            )
        }
    }
}
