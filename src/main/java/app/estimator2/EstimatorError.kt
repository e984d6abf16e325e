/*
 * Failure value naming its step, any connectivity cause and optional debug text.
 */
package app.estimator2

data class EstimatorError(val source: ErrorSource, val isFromConnectivityError: Boolean = false, val debugMessage: String? = null) : Throwable()
