package app.estimator.display

import app.project.model.EstimatorType

/**
 * Names one running estimator: the project it belongs to, the server token of its answers and its
 * type.
 */
data class EstimatorIdentifier(
    val projectId: String,
    val token: String,
    val type: EstimatorType,
)
