/*
 * Stores one answer as a question code paired with an answer code, built through a Builder, a copy
 * constructor or setters, and checked with validate. Equality, hash and text form use both codes.
 */
package brinorex;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class QuestionUserAnswer implements UserAnswer {
  public String getQuestionCode() {
    return questionCode;
  }

  java.lang.String questionCode;

  public String getAnswerCode() {
    return answerCode;
  }

  java.lang.String answerCode;

  QuestionUserAnswer() {
  }

  public QuestionUserAnswer(final UserAnswer base) {
    this();
    copyFrom(base);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each builder wraps one instance from its creation on, and build returns that same object, so
   * setters called after build still change it.
   */
  public static class Builder {
    private final QuestionUserAnswer answer;

    public Builder() {
      this.answer = new QuestionUserAnswer();
    }

    public Builder(final UserAnswer base) {
      this.answer = new QuestionUserAnswer(base);
    }

    public Builder setQuestionCode(final String questionCode) {
      this.answer.setQuestionCode(questionCode);
      return this;
    }

    public Builder setAnswerCode(final String answerCode) {
      this.answer.setAnswerCode(answerCode);
      return this;
    }

    public QuestionUserAnswer build() {
      return this.answer.self();
    }
  }

  public QuestionUserAnswer self() {
    return this;
  }
  /**
   * Copies both codes from any UserAnswer; a null base throws NullPointerException.
   */
  public void copyFrom(final UserAnswer base) {
    this.questionCode = base.getQuestionCode();
    this.answerCode = base.getAnswerCode();
  }

  public void setAnswerCode(final java.lang.String answerCode) {
    this.answerCode = answerCode;
  }

  public void setQuestionCode(final java.lang.String questionCode) {
    this.questionCode = questionCode;
  }

  @Override
  public int hashCode()
  {
    // A null code counts as 0; for example a null question code and answer code "a" give 31 * 0 +
    // 97 = 97.
    int result = getQuestionCode() != null ? getQuestionCode().hashCode() : 0;
    result = 31 * result + (getAnswerCode() != null ? getAnswerCode().hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Only objects of this exact class can be equal, so another UserAnswer implementation with the
    // same codes is not.
    if (o == null || getClass() != o.getClass())
      return false;

    UserAnswer that = (UserAnswer) o;

    if (getQuestionCode() != null ? !getQuestionCode().equals(that.getQuestionCode()) : that.getQuestionCode() != null)
      return false;
    if (getAnswerCode() != null ? !getAnswerCode().equals(that.getAnswerCode()) : that.getAnswerCode() != null)
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BrinoRexQuestionUserAnswer"
        + "{questionCode=" + questionCode
        + ", answerCode=" + answerCode
        + '}';
  }


  /**
   * Collects the name of every null code and throws SCRATCHModelNullFieldException naming them, so
   * with both codes null the message names questionCode and answerCode; returns this when both are
   * set.
   */
  public UserAnswer validate() {
    List<String> nullFields = new ArrayList<>();
    if (getQuestionCode() == null) nullFields.add("questionCode");
    if (getAnswerCode() == null) nullFields.add("answerCode");
    if (!nullFields.isEmpty()) {
      throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
    }

    return this;
  }
}
