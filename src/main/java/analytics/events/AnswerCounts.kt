package analytics.events

import com.solvodex.app.common.estimator.model.EstimatorState

/**
 * Returns zero when there are no progress items.
 */
fun countAnsweredQuestions(state: EstimatorState): Int {
	return state.totalAnsweredQuestionsCount()
}

// Sum of the answered steps over all progress items.
private fun EstimatorState.totalAnsweredQuestionsCount(): Int {
	return progress.progressItem.sumOf { it.answeredSteps }
}
