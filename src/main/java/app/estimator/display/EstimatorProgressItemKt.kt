package app.estimator.display

import com.solvodex.app.common.estimator.model.EstimatorProgressItem

/**
 * Returns true if the chapter is complete.
 */
fun EstimatorProgressItem.isComplete(): Boolean {
    // Compares step counts only, ignoring status; a chapter with zero steps counts as complete.
    return answeredSteps == totalSteps
}
