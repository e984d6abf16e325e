/*
 * Another direct Throwable subclass whose message defaults to null.
 */
package app.estimator

class EstimatorStateException(message: String? = null) : Throwable(message)
