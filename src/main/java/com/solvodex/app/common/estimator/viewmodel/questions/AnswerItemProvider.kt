/*
 * Exposes a flow of single answer values for consumers to observe.
 */
package com.solvodex.app.common.estimator.viewmodel.questions

import kotlinx.coroutines.flow.Flow
import app.estimator2.AnswerValue

interface AnswerItemProvider {
    val answer: Flow<AnswerValue>
}
