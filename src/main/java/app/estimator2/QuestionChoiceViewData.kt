/*
 * Carries display data for one answer choice of a step: its title, image, selection state, code
 * and optional extras such as quantity or group.
 */
package app.estimator2

import com.solvodex.app.common.estimator.model.StepType

data class QuestionChoiceViewData(
    val title: String, val backgroundImageUrl: String, val isSelected: Boolean, val code: String,
    val stepType: StepType,
    val extraText: String? = null,
    val extraVideoId: String? = null,
    val quantity: Int? = null,
    val groupName: String? = null
) {
    /**
     * Joins title and code with a hyphen, so title Oak and code W1 give Oak-W1.
     */
    fun toCodedTitle(): String {
        return "$title-$code"
    }

    override fun toString(): String = "EstimatorQuestionChoiceViewData(title=$title, backgroundImageUrl=$backgroundImageUrl, isSelected=$isSelected, code=$code, stepType=$stepType, extraText=$extraText, extraVideoId=$extraVideoId, quantity=$quantity, groupName=$groupName)"
}
