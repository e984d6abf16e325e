/*
 * Describes the estimator's main content: a list of answered questions, the active question, an
 * optional chapter popup and completed message, and a loading flag.
 */
package com.solvodex.app.common.estimator.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.solvodex.app.common.estimator.viewmodel.questions.EstimatorQuestionViewModel

interface EstimatorContentViewModel : VMDViewModel {
    val content: VMDListViewModel<AnsweredQuestion>

    /**
     * Current question
     */
    val activeQuestion: EstimatorQuestionViewModel?

    val chapterPopup: EstimatorChapterPopup?

    val completedMessage: EstimatorCompletedMessage?

    val isLoading: Boolean
}
