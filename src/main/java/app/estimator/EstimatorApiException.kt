/*
 * Extends Throwable directly, not Exception, and carries only an optional message.
 */
package app.estimator

class EstimatorApiException(message: String? = null) : Throwable(message)
