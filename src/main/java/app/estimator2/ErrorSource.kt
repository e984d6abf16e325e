/*
 * Names the estimator step whose failure an EstimatorError reports.
 */
package app.estimator2

enum class ErrorSource {
    INIT,
    SUBMIT,
    GO_TO_PREVIOUS,
    UNKNOWN
}
