/*
 * Pairs a step with the code of the choice selected for it, set through a Builder, setters or a
 * copy constructor; equality, hash and text form use both values.
 */
package brinorex;

@SuppressWarnings("unused")
public class QuestionWithAnswer extends QuestionWithAnswerBase {
  public AbstractStep getQuestion() {
    return question;
  }

  AbstractStep question;

  public String getSelectedChoiceCode() {
    return selectedChoiceCode;
  }

  java.lang.String selectedChoiceCode;

  QuestionWithAnswer() {
  }

  public QuestionWithAnswer(final QuestionWithAnswerBase base) {
    this();
    copyFrom(base);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each builder holds one instance, and build hands back that instance itself, so later setter
   * calls on the builder still reach the built object.
   */
  public static class Builder {
    private final QuestionWithAnswer answer;

    public Builder() {
      this.answer = new QuestionWithAnswer();
    }

    public Builder(final QuestionWithAnswerBase base) {
      this.answer = new QuestionWithAnswer(base);
    }

    public Builder setQuestion(final AbstractStep question) {
      this.answer.setQuestion(question);
      return this;
    }

    public Builder setSelectedChoiceCode(final String selectedChoiceCode) {
      this.answer.setSelectedChoiceCode(selectedChoiceCode);
      return this;
    }

    public QuestionWithAnswer build() {
      return this.answer.self();
    }
  }

  public QuestionWithAnswer self() {
    return this;
  }
  /**
   * The question is copied into a new Step rather than shared, so later edits to the base's step
   * do not show here; the choice code string is taken as it is. A null base throws
   * NullPointerException.
   */
  public void copyFrom(final QuestionWithAnswerBase base) {
    this.question = base.getQuestion() == null ? null : new Step(base.getQuestion());
    this.selectedChoiceCode = base.getSelectedChoiceCode();
  }

  /**
   * Unlike copyFrom, this keeps the given step itself without copying it.
   */
  public void setQuestion(final AbstractStep question) {
    this.question = question;
  }

  public void setSelectedChoiceCode(final java.lang.String selectedChoiceCode) {
    this.selectedChoiceCode = selectedChoiceCode;
  }

  @Override
  public int hashCode()
  {
    int result = getQuestion() != null ? getQuestion().hashCode() : 0;
    result = 31 * result + (getSelectedChoiceCode() != null ? getSelectedChoiceCode().hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Instances of other QuestionWithAnswerBase subclasses are never equal to this one, even with
    // the same values.
    if (o == null || getClass() != o.getClass())
      return false;

    QuestionWithAnswerBase that = (QuestionWithAnswerBase) o;

    if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null)
      return false;
    if (getSelectedChoiceCode() != null ? !getSelectedChoiceCode().equals(that.getSelectedChoiceCode()) : that.getSelectedChoiceCode() != null)
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BrinoRexQuestionWithAnswer"
        + "{question=" + question
        + ", selectedChoiceCode=" + selectedChoiceCode
        + '}';
  }
}
