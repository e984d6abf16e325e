/*
 * Maps a question item to its layout id. State is checked before question type, so any LOADING or
 * ANSWERED item gets that layout whatever its question is. Only then does the question's class
 * decide, and anything unmatched, including a null question, falls back to the loading layout.
 */
package app.estimators.view

import app.estimator4.EstimatorItemView
import app.question.ChoiceListModel
import app.question.ChoiceQuestionModel
import app.question.QuestionChoiceModel
import app.question.QuestionModel
import app.question.QuestionModel2
import app.question.QuestionState
import app.res.LayoutIds

object ViewTypeResolver : (QuestionModel2) -> Int {
    override fun invoke(questionState: QuestionModel2): Int {
        return when {
            questionState.state == QuestionState.LOADING -> LayoutIds.LOADING
            questionState.state == QuestionState.ANSWERED -> LayoutIds.ANSWERED
            // Order matters if a question matches more than one class: the first match wins.
            questionState.question is ChoiceQuestionModel -> LayoutIds.MULTIPLE_CHOICE
            questionState.question is EstimatorItemView -> LayoutIds.DIMENSIONS
            questionState.question is ChoiceListModel -> LayoutIds.MULTI_CHOICE_QUANTITY
            questionState.question is QuestionChoiceModel -> LayoutIds.SINGLE_CHOICE_SKU
            questionState.question is QuestionModel -> LayoutIds.MULTI_SKU_QUANTITY
            else -> LayoutIds.LOADING
        }
    }
}
