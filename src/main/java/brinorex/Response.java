/*
 * Concrete response holding the initial step code and the step list; the copy constructor
 * deep-copies the steps so the copy shares none of them with its source, while setSteps keeps the
 * given list.
 */
package brinorex;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Response extends AbstractResponse {
  public String getInitialStep() {
    return initialStep;
  }

  java.lang.String initialStep;

  public List<AbstractStep> getSteps() {
    return steps;
  }

  List<AbstractStep> steps;

  public Response() {
  }

  public Response(final AbstractResponse base) {
    this();
    copyFrom(base);
  }

  public Response self() {
    return this;
  }
  public void copyFrom(final AbstractResponse base) {
    this.initialStep = base.getInitialStep();
    this.steps = copySteps(base.getSteps());
  }

  public void setInitialStep(final java.lang.String initialStep) {
    this.initialStep = initialStep;
  }

  public void setSteps(final List<AbstractStep> steps) {
    this.steps = steps;
  }

  /**
   * Returns null for a null list and otherwise a new list of the same length, each step copied
   * into a new Step and null entries kept as null; for example two steps give two fresh Step
   * objects.
   */
  private List<AbstractStep> copySteps(final List<AbstractStep> steps) {
    if (steps == null) return null;
    List<AbstractStep> copy = new ArrayList<>();
    for (AbstractStep original : steps) {
      copy.add(original == null ? null : new Step(original));
    }
    return copy;
  }

  @Override
  public int hashCode()
  {
    int result = getInitialStep() != null ? getInitialStep().hashCode() : 0;
    // List hashes and list equality depend on each Step's equals and hashCode, which compare field
    // by field.
    result = 31 * result + (getSteps() != null ? getSteps().hashCode() : 0);
    return result;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    AbstractResponse that = (AbstractResponse) o;

    if (getInitialStep() != null ? !getInitialStep().equals(that.getInitialStep()) : that.getInitialStep() != null)
      return false;
    if (getSteps() != null ? !getSteps().equals(that.getSteps()) : that.getSteps() != null)
      return false;

    return true;
  }

  @Override
  public String toString()
  {
    return "BrinoRexResponse"
        + "{initialStep=" + initialStep
        + ", steps=" + steps
        + '}';
  }
}
