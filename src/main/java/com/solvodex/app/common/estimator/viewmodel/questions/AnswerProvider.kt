/*
 * Exposes a flow of whole estimator answers for consumers to observe.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import kotlinx.coroutines.flow.Flow
import app.estimator2.EstimatorAnswer2

interface AnswerProvider {
    val answer: Flow<EstimatorAnswer2>
}
