/*
 * Supplies fixed sample estimator content: one substrate question header, reused by a
 * single-choice question, an empty question and any dimensions question built from it, plus a
 * shower estimator screen state whose answered list comes from createGrateLengthOption. The
 * private vals are created once per object, so every getter call returns the same instance.
 */
package app.estimator.factory

import app.estimator2.AnsweredQuestionViewData
import app.estimator2.EstimatorChapterItemViewData
import app.estimator2.EstimatorViewData
import app.estimator2.NavigationState
import app.estimator2.Question
import app.estimator2.QuestionChoiceViewData
import app.estimator2.QuestionCommonViewData
import app.estimator2.SurfaceKind
import com.solvodex.app.common.estimator.model.StepType

internal object EstimatorContentDefaults {

  // Substrate questions
  private val SUBSTRATE_QUESTION = QuestionCommonViewData(
    question = "What substrate (material) are you working with?",
    stepNumber = 1,
    subtitle = "Please be precise.",
    extraImageUrl = "code",
    code = "substrate",
  )

  /**
   * Four choices, all unselected and SINGLE_CHOICE, told apart only by title and code; they share
   * one background image.
   */
  private val SUBSTRATE_CHOICE_QUESTION = Question.Single(
    SUBSTRATE_QUESTION,
    listOf(
      QuestionChoiceViewData(
        title = "Concrete",
        backgroundImageUrl = "https://assets.example/sys-master/images/h19/h4d/9219857285150/TS_Estimator_Config_Substrate_Concrete.jpg",
        isSelected = false,
        code = "code1",
        stepType = StepType.SINGLE_CHOICE
      ),
      QuestionChoiceViewData(
        title = "Gypsum Board (coated glassmat/fiber enforced)",
        backgroundImageUrl = "https://assets.example/sys-master/images/h19/h4d/9219857285150/TS_Estimator_Config_Substrate_Concrete.jpg",
        isSelected = false,
        code = "code2",
        stepType = StepType.SINGLE_CHOICE
      ),
      QuestionChoiceViewData(
        title = "Cement Board",
        backgroundImageUrl = "https://assets.example/sys-master/images/h19/h4d/9219857285150/TS_Estimator_Config_Substrate_Concrete.jpg",
        isSelected = false,
        code = "code3",
        stepType = StepType.SINGLE_CHOICE
      ),
      QuestionChoiceViewData(
        title = "Portland Cement mortar bed / Concrete / Masonry",
        backgroundImageUrl = "https://assets.example/sys-master/images/h19/h4d/9219857285150/TS_Estimator_Config_Substrate_Concrete.jpg",
        isSelected = false,
        code = "code4",
        stepType = StepType.SINGLE_CHOICE
      )
    )
  )

  /**
   * Carries only the header, with no choices; createEstimatorViewModelWithContent uses it as the
   * active question.
   */
  private val SUBSTRATE_INFO_QUESTION = Question.Empty(
    SUBSTRATE_QUESTION
  )

  /**
   * Each call builds a new Dimensions question on the shared substrate header; with no argument
   * the surface kind is THIN_SET.
   */
  fun createDimensionsQuestion(type: SurfaceKind = SurfaceKind.THIN_SET) = Question.Dimensions(SUBSTRATE_QUESTION, type)

  /**
   * Defaults to the substrate choice question as active; the state shows two answered steps, one
   * chapter at progress 0.5, first question of its chapter and the previous button disabled.
   */
  fun createShowerEstimatorContent(
    activeQuestion: Question = SUBSTRATE_CHOICE_QUESTION
  ) = EstimatorViewData(
    title = "Shower Estimator",
    answeredQuestions = listOf(
      createGrateLengthOption("1"),
      createGrateLengthOption("2"),
    ),
    activeQuestion = activeQuestion,
    isComplete = false,
    isOver = false,
    chapterList = listOf(
      EstimatorChapterItemViewData(
        progress = 0.5f
      )
    ),
    bottomBarState = NavigationState.Navigation(previousButtonEnabled = false),
    isFirstQuestionOfChapter = true,
  )

  /**
   * The id only sets stepCode, so ids "1" and "2" give entries that differ in that field alone.
   */
  fun createGrateLengthOption(id: String) = AnsweredQuestionViewData(
    stepCode = id,
    question = "Select your grate length and drain outlet position, then select your shower " +
      "tray size.",
    answer = listOf(
      "Shower",
      "Shower Tray",
      "Drain Outlet",
      "Shower Tray Size",
      "Grate Length"
    )
  )

  fun getSubstrateQuestion() = SUBSTRATE_QUESTION

  fun getSubstrateInfoQuestion() = SUBSTRATE_INFO_QUESTION
}
