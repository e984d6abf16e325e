/*
 * Classifies outcomes as success, info, general error or a floor-plan-specific error.
 */
package app.project.model

enum class ResultStatus {
    SUCCESS,
    INFO,
    ERROR,
    FLOOR_PLAN_ERROR
}
