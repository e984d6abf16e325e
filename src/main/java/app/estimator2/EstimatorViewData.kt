/*
 * Bundles one estimator screen state: title, past answers, current question, completion flags,
 * chapters and bottom bar.
 */
package app.estimator2

data class EstimatorViewData(
    val title: String,
    val answeredQuestions : List<AnsweredQuestionViewData>,
    val activeQuestion : Question,
    val isComplete : Boolean,
    val isOver : Boolean,
    val chapterList : List<EstimatorChapterItemViewData>,
    val bottomBarState : NavigationState,
    val isFirstQuestionOfChapter : Boolean
)
