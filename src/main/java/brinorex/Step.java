/*
 * Concrete step with code, headline, tooltip text and a choice list, created by StepConverter and
 * by the copy paths of Response and QuestionWithAnswer. The copy constructor copies each choice
 * into a new StepChoice, whereas setChoices stores the given list as it is. Equality and hashing
 * cover all four fields.
 */
package brinorex;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Step extends AbstractStep {
  public String getCode() {
    return code;
  }

  java.lang.String code;

  public String getHeadline() {
    return headline;
  }

  java.lang.String headline;

  public String getTooltipText() {
    return tooltipText;
  }

  java.lang.String tooltipText;

  public List<Choice> getChoices() {
    return choices;
  }

  List<Choice> choices;

  public Step() {
  }

  public Step(final AbstractStep base) {
    this();
    copyFrom(base);
  }

  public Step self() {
    return this;
  }
  /**
   * Strings are shared, which does no harm since they are immutable; the choice list is rebuilt so
   * changes to the base's list do not reach this step. A null base throws NullPointerException.
   */
  public void copyFrom(final AbstractStep base) {
    this.code = base.getCode();
    this.headline = base.getHeadline();
    this.tooltipText = base.getTooltipText();
    this.choices = copyChoices(base.getChoices());
  }

  public void setChoices(final List<Choice> choices) {
    this.choices = choices;
  }

  public void setCode(final java.lang.String code) {
    this.code = code;
  }

  public void setHeadline(final java.lang.String headline) {
    this.headline = headline;
  }

  public void setTooltipText(final java.lang.String tooltipText) {
    this.tooltipText = tooltipText;
  }

  /**
   * A null list stays null; otherwise each non-null choice becomes a new StepChoice and null
   * entries stay null, keeping order and length.
   */
  private List<Choice> copyChoices(final List<Choice> choices) {
    if (choices == null) return null;
    List<Choice> copy = new ArrayList<>();
    for (Choice original : choices) {
      copy.add(original == null ? null : new StepChoice(original));
    }
    return copy;
  }

  @Override
  public int hashCode()
  {
    // Fields feed in the order code, headline, tooltip, choices, each running total multiplied by
    // 31 before the next is added, with null counted as 0.
    int result = getCode() != null ? getCode().hashCode() : 0;
    result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
    result = 31 * result + (getTooltipText() != null ? getTooltipText().hashCode() : 0);
    result = 31 * result + (getChoices() != null ? getChoices().hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    AbstractStep that = (AbstractStep) o;

    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null)
      return false;
    if (getHeadline() != null ? !getHeadline().equals(that.getHeadline()) : that.getHeadline() != null)
      return false;
    if (getTooltipText() != null ? !getTooltipText().equals(that.getTooltipText()) : that.getTooltipText() != null)
      return false;
    if (getChoices() != null ? !getChoices().equals(that.getChoices()) : that.getChoices() != null)
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BrinoRexResponseStep"
        + "{code=" + code
        + ", headline=" + headline
        + ", tooltipText=" + tooltipText
        + ", choices=" + choices
        + '}';
  }
}
