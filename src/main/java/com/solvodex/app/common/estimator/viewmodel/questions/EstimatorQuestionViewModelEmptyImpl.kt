/*
 * Supplies a question view model that shows only a header and never produces a real answer. The
 * header is built from the question's common data and reports to the given listener and analytics
 * service.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.solvodex.app.common.estimator.viewmodel.EstimatorViewModelListener
import app.estimator2.EstimatorAnswer2
import app.estimator2.Question
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import localization.Localizer
import app.project.bridge.ProjectEventListener

public class EstimatorQuestionViewModelEmptyImpl(
    questionViewData: Question.Empty,
    coroutineScope: CoroutineScope,
    listener: EstimatorViewModelListener,
    i18N: Localizer,
    analyticsService: ProjectEventListener,
) : VMDViewModelImpl(coroutineScope = coroutineScope), EstimatorQuestionViewModel.Empty, AnswerProvider {
    override val header: EstimatorQuestionHeaderViewModelImpl =
        EstimatorQuestionHeaderViewModelImpl(
            viewData = questionViewData.common,
            listener = listener,
            i18N = i18N,
            coroutineScope = coroutineScope,
            analyticsService = analyticsService,
        )

    /**
     * Emits EstimatorAnswer2.Empty once and then completes, so this answer never changes.
     */
    override val answer: Flow<EstimatorAnswer2> = flowOf(EstimatorAnswer2.Empty)
}
