/*
 * Concrete choice holding code, headline, description text, preview image URL, next step code and
 * two string lists, filled by setters, by ChoiceConverter or by copying another Choice. Copying
 * makes new lists for both list fields, while the setters store what they are given. Equality,
 * hashing and text form cover all seven fields.
 */
package brinorex;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class StepChoice implements Choice {
  public String getCode() {
    return code;
  }

  java.lang.String code;

  public String getHeadline() {
    return headline;
  }

  java.lang.String headline;

  public String getDescriptionText() {
    return descriptionText;
  }

  java.lang.String descriptionText;

  public String getPreviewImageUrl() {
    return previewImageUrl;
  }

  java.lang.String previewImageUrl;

  public String getNextStep() {
    return nextStep;
  }

  java.lang.String nextStep;

  public List<String> getObstacles() {
    return obstacles;
  }

  List<String> obstacles;

  public List<String> getHighlightedOnSelectedChoices() {
    return highlightedOnSelectedChoices;
  }

  List<String> highlightedOnSelectedChoices;

  public StepChoice() {
  }

  public StepChoice(final Choice base) {
    this();
    copyFrom(base);
  }

  public StepChoice self() {
    return this;
  }
  /**
   * Scalar strings are taken as they are; the obstacle and highlighted lists go through copyList
   * so later changes to the base's lists do not reach this choice. A null base throws
   * NullPointerException.
   */
  public void copyFrom(final Choice base) {
    this.code = base.getCode();
    this.headline = base.getHeadline();
    this.descriptionText = base.getDescriptionText();
    this.previewImageUrl = base.getPreviewImageUrl();
    this.nextStep = base.getNextStep();
    this.obstacles = copyList(base.getObstacles());
    this.highlightedOnSelectedChoices = copyList(base.getHighlightedOnSelectedChoices());
  }

  public void setCode(final java.lang.String code) {
    this.code = code;
  }

  public void setDescriptionText(final java.lang.String descriptionText) {
    this.descriptionText = descriptionText;
  }

  public void setHeadline(final java.lang.String headline) {
    this.headline = headline;
  }

  /**
   * Stores the given list itself, so the caller's later changes to it show here; ChoiceConverter
   * passes the list it gets from ListArrayBridge.toList.
   */
  public void setHighlightedOnSelectedChoices(final List<String> highlightedOnSelectedChoices) {
    this.highlightedOnSelectedChoices = highlightedOnSelectedChoices;
  }

  public void setNextStep(final java.lang.String nextStep) {
    this.nextStep = nextStep;
  }

  public void setObstacles(final List<String> obstacles) {
    this.obstacles = obstacles;
  }

  public void setPreviewImageUrl(final java.lang.String previewImageUrl) {
    this.previewImageUrl = previewImageUrl;
  }

  /**
   * Returns null for null; otherwise a new ArrayList with the same elements in the same order,
   * null elements included, so ["a", "b"] becomes a separate list ["a", "b"].
   */
  private List<String> copyList(final List<String> original) {
    if (original == null) return null;
    List<String> copy = new ArrayList<>();
    for (String element : original) {
      copy.add(element);
    }
    return copy;
  }

  @Override
  public int hashCode()
  {
    // Combines the seven fields in declaration order, multiplying by 31 each time and counting
    // null as 0; with every field null except an empty highlighted list the result is 1, since an
    // empty List hashes to 1.
    int result = getCode() != null ? getCode().hashCode() : 0;
    result = 31 * result + (getHeadline() != null ? getHeadline().hashCode() : 0);
    result = 31 * result + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
    result = 31 * result + (getPreviewImageUrl() != null ? getPreviewImageUrl().hashCode() : 0);
    result = 31 * result + (getNextStep() != null ? getNextStep().hashCode() : 0);
    result = 31 * result + (getObstacles() != null ? getObstacles().hashCode() : 0);
    result = 31 * result + (getHighlightedOnSelectedChoices() != null ? getHighlightedOnSelectedChoices().hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    // Only another StepChoice can be equal, because the class must match exactly; the lists
    // compare element by element under the List equals contract.
    if (o == null || getClass() != o.getClass())
      return false;

    Choice that = (Choice) o;

    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null)
      return false;
    if (getHeadline() != null ? !getHeadline().equals(that.getHeadline()) : that.getHeadline() != null)
      return false;
    if (getDescriptionText() != null ? !getDescriptionText().equals(that.getDescriptionText()) : that.getDescriptionText() != null)
      return false;
    if (getPreviewImageUrl() != null ? !getPreviewImageUrl().equals(that.getPreviewImageUrl()) : that.getPreviewImageUrl() != null)
      return false;
    if (getNextStep() != null ? !getNextStep().equals(that.getNextStep()) : that.getNextStep() != null)
      return false;
    if (getObstacles() != null ? !getObstacles().equals(that.getObstacles()) : that.getObstacles() != null)
      return false;
    if (getHighlightedOnSelectedChoices() != null ? !getHighlightedOnSelectedChoices().equals(that.getHighlightedOnSelectedChoices()) : that.getHighlightedOnSelectedChoices() != null)
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BrinoRexResponseStepChoice"
        + "{code=" + code
        + ", headline=" + headline
        + ", descriptionText=" + descriptionText
        + ", previewImageUrl=" + previewImageUrl
        + ", nextStep=" + nextStep
        + ", obstacles=" + obstacles
        + ", highlightedOnSelectedChoices=" + highlightedOnSelectedChoices
        + '}';
  }
}
