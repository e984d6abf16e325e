package brinorex;

import java.io.Serializable;

@SuppressWarnings("unused")
public abstract class QuestionWithAnswerBase implements Serializable {

  public abstract AbstractStep getQuestion();

  public abstract String getSelectedChoiceCode();

  /**
   * Steps with a null code are not questions; getQuestion() must not return null here.
   */
  public boolean isQuestion() {
    final String code = getQuestion().getCode();
    if (code == null) {
      return false;
    }
    // The calculation method choice and the result steps are not questions.
    return !(
        code.equals("ditra-heat-calculation-method-choiceStep") ||
        code.equals("ditra-heat-configurator-resultStep")
    );
  }
}
