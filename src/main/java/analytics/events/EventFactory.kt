/*
 * Builds AnalyticsEvent values for estimator, floor-plan and survey interactions. Each method
 * turns its inputs into name-to-string pairs and passes them to the vararg constructor, so every
 * property fills alphaData only. The estimator methods read the current step, the chapter and the
 * answered count from EstimatorState, and a missing chapter or question text becomes an empty
 * string. The object holds no state, so calls need no particular order.
 */
package analytics.events

import app.drawing2.PlanType
import app.estimator.display.currentChapter
import app.estimator2.EstimatorAnswer2
import app.estimator2.QuestionChoiceViewData
import app.estimator2.QuestionCommonViewData
import app.estimator2.toTrackingString
import app.project.model.ApplicationType
import app.project.model.EstimatorType
import com.solvodex.app.common.estimator.model.EstimatorState
import com.solvodex.app.renderer.model.MeasurementSystem

object EventFactory {
	
	/**
	 * The plan data is sent as given, and the measurement system is sent by its enum name.
	 */
	fun saveManualFloorPlan(measurementSystem: MeasurementSystem, data: String): AnalyticsEvent {
		return AnalyticsEvent(
			name = "saveManualFloorPlan",
			"Measurement" to measurementSystem.name,
			"planData" to data
		)
	}
	
	/**
	 * The question number is the step number as text, so step 4 gives "4".
	 */
	fun choiceHelp(choice: QuestionChoiceViewData, question: QuestionCommonViewData): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorChoiceHelp",
			"choiceId" to choice.code,
			"questionId" to question.code,
			"questionText" to question.question,
			"questionNumber" to question.stepNumber.toString()
		)
	}
	
	/**
	 * Adds the video id ahead of the same fields that choiceHelp sends.
	 */
	fun choiceVideo(videoId: String, choice: QuestionChoiceViewData, question: QuestionCommonViewData): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorChoiceVideo",
			"VideoID" to videoId,
			"choiceId" to choice.code,
			"questionId" to question.code,
			"questionText" to question.question,
			"questionNumber" to question.stepNumber.toString()
		)
	}
	
	fun completeEstimator(estimator: EstimatorType): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorComplete",
			"estimator" to estimator.code
		)
	}
	
	/**
	 * total_question_count sums the answered steps over all progress items, so items with 3 and 2
	 * answered steps give "5". The question id comes from the state's current step.
	 */
	fun continueLater(estimator: EstimatorType, estimatorState: EstimatorState): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimator_save_continue_later",
			"estimator" to estimator.code,
			"questionId" to estimatorState.step.code,
			"total_question_count" to countAnsweredQuestions(estimatorState).toString(),
			"questionnaireChapter" to (estimatorState.currentChapter()?.chapterCode ?: ""),
			"questionText" to (estimatorState.step.question ?: "")
		)
	}

	fun introVideo(videoId: String, estimator: EstimatorType): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorIntroVideo",
			"VideoID" to videoId,
			"estimator" to estimator.code
		)
	}
	
	fun questionHelp(question: QuestionCommonViewData): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorQuestionHelp",
			"questionId" to question.code,
			"questionText" to question.question,
			"questionNumber" to question.stepNumber.toString()
		)
	}
	
	fun questionVideo(videoId: String, question: QuestionCommonViewData): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimatorQuestionVideo",
			"VideoID" to videoId,
			"questionId" to question.code,
			"questionText" to question.question,
			"questionNumber" to question.stepNumber.toString()
		)
	}
	
	/**
	 * Sends the same chapter, text and id fields as continueLater, without the answered count.
	 */
	fun continued(estimator: EstimatorType, estimatorState: EstimatorState): AnalyticsEvent {
		return AnalyticsEvent(
			name = "estimator_continued",
			"estimator" to estimator.code,
			"questionnaireChapter" to (estimatorState.currentChapter()?.chapterCode ?: ""),
			"questionText" to (estimatorState.step.question ?: ""),
			"questionId" to estimatorState.step.code
		)
	}

	/**
	 * The question fields come from the answer, not the state, and only the chapter is read from
	 * the state. A null tracking string is sent as empty, and isEdit becomes "true" or "false".
	 */
	fun tapNext(estimator: EstimatorType, estimatorState: EstimatorState, answer: EstimatorAnswer2, isEdit: Boolean): AnalyticsEvent {
		return AnalyticsEvent(
			name = "tapNext",
			"estimator" to estimator.code,
			"questionId" to answer.question.code,
			"AnswerID" to (answer.toTrackingString() ?: ""),
			"questionText" to answer.question.question,
			"questionNumber" to answer.question.stepNumber.toString(),
			"questionnaireChapter" to (estimatorState.currentChapter()?.chapterCode ?: ""),
			"questionEdited" to isEdit.toString()
		)
	}
	
	/**
	 * The question number here is the navigation's current step, not a step number from question
	 * view data.
	 */
	fun tapPrevious(estimator: EstimatorType, estimatorState: EstimatorState): AnalyticsEvent {
		return AnalyticsEvent(
			name = "tapPrevious",
			"estimator" to estimator.code,
			"questionId" to estimatorState.step.code,
			"questionText" to (estimatorState.step.question ?: ""),
			"questionNumber" to estimatorState.navigation.currentStep.toString(),
			"questionnaireChapter" to (estimatorState.currentChapter()?.chapterCode ?: "")
		)
	}
	
	
	fun openQuestionnaire(estimator: EstimatorType): AnalyticsEvent {
		return AnalyticsEvent(
			name = "openQuestionnaire",
			"estimator" to estimator.code
		)
	}
	
	/**
	 * The application type is sent by its enum name, and so is the plan type below.
	 */
	fun applicationTypeTapped(applicationType: ApplicationType): AnalyticsEvent {
		return AnalyticsEvent(
			name = "planApplicationTypeTapped",
			"ApplicationType" to applicationType.name
		)
	}
	
	fun planType(floorPlanType: PlanType): AnalyticsEvent {
		return AnalyticsEvent(
			name = "planType",
			"PlanType" to floorPlanType.name
		)
	}
	
	/**
	 * Passes no pairs, so the event's data is an empty list.
	 */
	fun surveyCompleted(): AnalyticsEvent {
		return AnalyticsEvent(
			name = "userSurveyCompleted"
		)
	}
	
}
