/*
 * Pairs an estimator kind with an optional token and an optional cloud reference.
 */
package app.project.model

data class KtGenericEstimator(
    val estimator: EstimatorType,
    val estimatorToken: String? = null,
    val cloudData: NamedReference? = null
)
