/*
 * Pairs the current selection with the allowed-action flags behind FloorPlanStateData. The copy
 * constructor wraps both parts in new CurrentSelection and ActionsAllowed objects, so the copy
 * does not share those top-level objects with its source. Setters and the builder store the given
 * references, so later changes to those objects show through. equals and hashCode delegate to the
 * two parts.
 */
package app.floorplan5;

public class FloorPlanState implements FloorPlanStateData {

  CurrentSelectionData currentSelection;
  ToggleFlags actionsAllowed;

  public FloorPlanState(FloorPlanStateData source) {
    this();
    copyFrom(source);
  }
  
  public static FloorPlanStateBuilder builder() {
    return new FloorPlanStateBuilder();
  }

  @Override
  public CurrentSelectionData getCurrentSelection() {
    return currentSelection;
  }

  @Override
  public ToggleFlags getActionsAllowed() {
    return actionsAllowed;
  }

  public FloorPlanState build() {
    return this;
  }

  /**
   * Null parts stay null. The new ActionsAllowed is not run through withDefaults, so flags that
   * are null in the source remain null in the copy.
   */
  public void copyFrom(FloorPlanStateData source) {
    this.currentSelection = source.getCurrentSelection() == null ? null : new CurrentSelection(source.getCurrentSelection());
    this.actionsAllowed = source.getActionsAllowed() != null ? new ActionsAllowed(source.getActionsAllowed()) : null;
  }

  public void setActionsAllowed(ToggleFlags actionsAllowed) {
      this.actionsAllowed = actionsAllowed;
  }

  public void setCurrentSelection(CurrentSelectionData currentSelection) {
      this.currentSelection = currentSelection;
  }

  /**
   * Requires exactly this class, then compares each part with that part's own equals. Since
   * CurrentSelection and ActionsAllowed also demand matching classes, states holding different
   * implementations of a part compare unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    FloorPlanStateData that = (FloorPlanStateData) o;

    if (getCurrentSelection() != null ? !getCurrentSelection().equals(that.getCurrentSelection()) : that.getCurrentSelection() != null) return false;
    if (getActionsAllowed() != null ? !getActionsAllowed().equals(that.getActionsAllowed()) : that.getActionsAllowed() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = getCurrentSelection() != null ? getCurrentSelection().hashCode() : 0;
    result = 31 * result + (getActionsAllowed() != null ? getActionsAllowed().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "JavaFloorPlanState{" +
            "currentSelection=" + currentSelection +
            ", actionsAllowed=" + actionsAllowed +
            '}';
  }

  FloorPlanState() {
  }

  /**
   * Stores the given references as they are, with no copying, and build returns the one held
   * instance.
   */
  public static class FloorPlanStateBuilder {
    private final FloorPlanState target;
    public FloorPlanStateBuilder() {
      target = new FloorPlanState();
    }
    public FloorPlanStateBuilder withActionsAllowed(ToggleFlags actionsAllowed) {
      target.setActionsAllowed(actionsAllowed);
      return this;
    }
    public FloorPlanState build() {
      return target.build();
    }
    public FloorPlanStateBuilder withCurrentSelection(CurrentSelectionData currentSelection) {
      target.setCurrentSelection(currentSelection);
      return this;
    }
    public FloorPlanStateBuilder(FloorPlanStateData source) {
      target = new FloorPlanState(source);
    }
  }

}
