/*
 * Wraps one nullable Boolean, hasObjectsAndNoWallConstrainedObjects, behind DrawingFloorPlanData.
 * It is created through the package-private constructor plus setter, the copy constructor or the
 * nested builder, whose build returns the held instance without applying defaults. equals,
 * hashCode and toString look only at that flag.
 */
package app.floorplan5;

public class DrawingFloorPlan implements DrawingFloorPlanData {

  Boolean hasObjectsAndNoWallConstrainedObjects;

  public DrawingFloorPlan(DrawingFloorPlanData source) {
    this();
    copyFrom(source);
  }
  
  public static DrawingFloorPlanBuilder builder() {
    return new DrawingFloorPlanBuilder();
  }
  
  @Override
  public Boolean getHasObjectsAndNoWallConstrainedObjects() {
    return hasObjectsAndNoWallConstrainedObjects;
  }

  public DrawingFloorPlan build() {
    return this;
  }

  public void copyFrom(DrawingFloorPlanData source) {
    this.hasObjectsAndNoWallConstrainedObjects = source.getHasObjectsAndNoWallConstrainedObjects();
  }

  public void setHasObjectsAndNoWallConstrainedObjects(Boolean hasObjectsAndNoWallConstrainedObjects) {
      this.hasObjectsAndNoWallConstrainedObjects = hasObjectsAndNoWallConstrainedObjects;
  }

  /**
   * Requires exactly this class, and the flag must be equal or null on both sides.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DrawingFloorPlanData that = (DrawingFloorPlanData) o;

    if (getHasObjectsAndNoWallConstrainedObjects() != null ? !getHasObjectsAndNoWallConstrainedObjects().equals(that.getHasObjectsAndNoWallConstrainedObjects()) : that.getHasObjectsAndNoWallConstrainedObjects() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Boolean.TRUE hashes to 1231, FALSE to 1237 and null to 0, so the three possible states give
    // three distinct hashes.
    return getHasObjectsAndNoWallConstrainedObjects() != null ? getHasObjectsAndNoWallConstrainedObjects().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "JavaDrawingFloorPlan{" +
            "hasObjectsAndNoWallConstrainedObjects=" + hasObjectsAndNoWallConstrainedObjects +
            '}';
  }

  /**
   * Package-private, and it leaves the flag null.
   */
  DrawingFloorPlan() {
  }

  /**
   * Mutates one held instance, and build returns it directly, so a built object keeps changing
   * with later with-calls.
   */
  public static class DrawingFloorPlanBuilder {
    private final DrawingFloorPlan target;
    public DrawingFloorPlanBuilder() {
      target = new DrawingFloorPlan();
    }
    public DrawingFloorPlan build() {
      return target.build();
    }
    public DrawingFloorPlanBuilder withHasObjectsAndNoWallConstrainedObjects(Boolean hasObjectsAndNoWallConstrainedObjects) {
      target.setHasObjectsAndNoWallConstrainedObjects(hasObjectsAndNoWallConstrainedObjects);
      return this;
    }
    public DrawingFloorPlanBuilder(DrawingFloorPlanData source) {
      target = new DrawingFloorPlan(source);
    }
  }

}
