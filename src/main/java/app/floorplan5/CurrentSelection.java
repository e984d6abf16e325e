/*
 * Keeps the floor plan's current selection: a HoleType selection state, a HeatOptionState and a
 * nullable selected element id. The copy constructor and copyFrom take values from any
 * CurrentSelectionData and put a new HeatOptionsState, built from the source's heat option state,
 * in place of the source's own object. Setters and the builder store whatever reference they are
 * given. build simply returns this, and equals, hashCode and toString cover all three fields.
 */
package app.floorplan5;

public class CurrentSelection implements CurrentSelectionData {

  HoleType selectionState;
  HeatOptionState heatOptionState;
  Integer selectedElementId;

  public CurrentSelection(CurrentSelectionData source) {
    this();
    copyFrom(source);
  }
  
  public static CurrentSelectionBuilder builder() {
    return new CurrentSelectionBuilder();
  }

  @Override
  public HeatOptionState getHeatOptionState() {
    return heatOptionState;
  }

  @Override
  public HoleType getSelectionState() {
    return selectionState;
  }

  @Override
  public Integer getSelectedElementId() {
    return selectedElementId;
  }

  public CurrentSelection build() {
    return this;
  }

  /**
   * Requires exactly this class, then compares the three fields pairwise, with null matching only
   * null. The heat option states are compared with their own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CurrentSelectionData that = (CurrentSelectionData) o;

    if (getSelectionState() != null ? !getSelectionState().equals(that.getSelectionState()) : that.getSelectionState() != null) return false;
    if (getHeatOptionState() != null ? !getHeatOptionState().equals(that.getHeatOptionState()) : that.getHeatOptionState() != null) return false;
    if (getSelectedElementId() != null ? !getSelectedElementId().equals(that.getSelectedElementId()) : that.getSelectedElementId() != null) return false;

    return true;
  }

  /**
   * A null heat option state stays null rather than being passed to the HeatOptionsState
   * constructor. The selection state and element id are assigned as the same references the source
   * returns.
   */
  public void copyFrom(CurrentSelectionData source) {
    this.selectionState = source.getSelectionState();
    this.heatOptionState = source.getHeatOptionState() == null ? null : new HeatOptionsState(source.getHeatOptionState());
    this.selectedElementId = source.getSelectedElementId();
  }

  public void setHeatOptionState(HeatOptionState heatOptionState) {
      this.heatOptionState = heatOptionState;
  }

  public void setSelectedElementId(Integer selectedElementId) {
      this.selectedElementId = selectedElementId;
  }

  /**
   * Combines the three hashes in the equals order with multiplier 31, and null fields add 0.
   */
  @Override
  public int hashCode() {
    int result = getSelectionState() != null ? getSelectionState().hashCode() : 0;
    result = 31 * result + (getHeatOptionState() != null ? getHeatOptionState().hashCode() : 0);
    result = 31 * result + (getSelectedElementId() != null ? getSelectedElementId().hashCode() : 0);
    return result;
  }

  public void setSelectionState(HoleType selectionState) {
      this.selectionState = selectionState;
  }

  @Override
  public String toString() {
    return "JavaCurrentSelection{" +
            "selectionState=" + selectionState +
            ", heatOptionState=" + heatOptionState +
            ", selectedElementId=" + selectedElementId +
            '}';
  }

  /**
   * Package-private, so code outside app.floorplan5 creates instances through the builder or the
   * copy constructor.
   */
  CurrentSelection() {
  }

  /**
   * Each with-call sets a field on the single held instance, and build returns that instance
   * without copying or defaulting.
   */
  public static class CurrentSelectionBuilder {
    private final CurrentSelection target;
    public CurrentSelectionBuilder() {
      target = new CurrentSelection();
    }
    public CurrentSelection build() {
      return target.build();
    }
    public CurrentSelectionBuilder withHeatOptionState(HeatOptionState heatOptionState) {
      target.setHeatOptionState(heatOptionState);
      return this;
    }
    public CurrentSelectionBuilder withSelectedElementId(Integer selectedElementId) {
      target.setSelectedElementId(selectedElementId);
      return this;
    }
    public CurrentSelectionBuilder withSelectionState(HoleType selectionState) {
      target.setSelectionState(selectionState);
      return this;
    }
    public CurrentSelectionBuilder(CurrentSelectionData source) {
      target = new CurrentSelection(source);
    }
  }

}
