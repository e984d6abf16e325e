/*
 * Holds the data shared by a question step: its text, number and code, an optional subtitle and
 * extras. The style defaults to EstimatorStepStyle.DEFAULT and the step is enabled unless set
 * otherwise; toString uses an Estimator-prefixed name.
 */
package app.estimator2

import com.solvodex.app.common.estimator.model.EstimatorStepStyle

data class QuestionCommonViewData(
    val question: String,
    val stepNumber: Int,
    val subtitle: String?,
    val extraText: String? = null,
    val extraImageUrl: String? = null,
    val extraVideoId: String? = null,
    val code: String,
    val stepStyle: EstimatorStepStyle = EstimatorStepStyle.DEFAULT,
    val isEnabled: Boolean = true
) {
    override fun toString(): String =
        "EstimatorQuestionCommonViewData(question=$question, stepNumber=$stepNumber, subtitle=$subtitle, extraText=$extraText, extraImageUrl=$extraImageUrl, extraVideoId=$extraVideoId, code=$code, stepStyle=$stepStyle, isEnabled=$isEnabled)"
}
