/*
 * A Throwable subclass that takes an optional message and adds nothing else.
 */
package app.estimator

class EstimatorOperationException(message: String? = null) : Throwable(message)
