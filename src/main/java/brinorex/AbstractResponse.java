/*
 * Holds a questionnaire made of steps and pairs any step with the answer an estimator holds for
 * it, wrapping both in a QuestionWithAnswer; subclasses supply the steps and the initial step
 * code.
 */
package brinorex;

import app.cart.CartItemUtils;
import app.estimate.DitraHeatEstimator;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public abstract class AbstractResponse implements Serializable {

  public abstract String getInitialStep();

  public abstract List<AbstractStep> getSteps();

  private QuestionWithAnswerBase buildQuestionWithAnswer(final AbstractStep question, final String selectedChoiceCode) {
    return QuestionWithAnswer.builder()
        .setQuestion(question)
        .setSelectedChoiceCode(selectedChoiceCode)
        .build();
  }

  public QuestionWithAnswerBase createQuestionWithAnswer(final AbstractStep question, final DitraHeatEstimator estimator) {
    final String code = question.getCode();
    // A null estimator or a step without a code gives a null selected choice code, and findValue
    // is then not called.
    final String selectedChoiceCode = estimator == null || code == null ? null : CartItemUtils.findValue(estimator, code);
    return buildQuestionWithAnswer(question, selectedChoiceCode);
  }
  public AbstractStep findStepByCode(final String code) {
    final List<AbstractStep> steps = getSteps();
    if (steps == null) {
      return null;
    }
    return CartItemUtils.findNode(steps, code);
  }
}
