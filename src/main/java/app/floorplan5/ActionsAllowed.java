/*
 * Holds twelve nullable Boolean flags, one per floor-plan editing action, and exposes them through
 * the ToggleFlags getters. An instance can be filled three ways: the no-arg constructor plus
 * setters, the copy constructor that pulls every flag from another ToggleFlags through copyFrom,
 * or ActionsAllowedBuilder. The builder's build runs withDefaults, which fills each flag still
 * null from BooleanAttributeReader. equals and hashCode walk the flags in one fixed order,
 * addPoint first and keyboardReturnKey last, and toString prints all of them.
 */
package app.floorplan5;

import app.attribute.BooleanAttributeReader;
import util.MapBuilder;

import java.util.Map;

public class ActionsAllowed implements ToggleFlags {

  /**
   * Each flag is a nullable Boolean, and null means not set yet. withDefaults treats only null as
   * missing, so an explicit true or false set before build is never replaced.
   */
  Boolean addPoint;
  Boolean deletePoint;
  Boolean addObject;
  Boolean deleteObject;
  Boolean editHeatOptions;
  Boolean undo;
  Boolean redo;
  Boolean objectRotation;
  Boolean objectResize;
  Boolean lineResize;
  Boolean changeDoorDirection;
  Boolean keyboardReturnKey;
  
  /**
   * Runs the no-arg constructor, then copies all twelve flags from flags, nulls included. A null
   * argument throws NullPointerException inside copyFrom at its first getter call.
   */
  public ActionsAllowed(ToggleFlags flags) {
    this();
    copyFrom(flags);
  }
  
  /**
   * Returns a builder around a fresh instance whose flags are all null until set or defaulted at
   * build.
   */
  public static ActionsAllowedBuilder builder() {
    return new ActionsAllowedBuilder();
  }
  
  public void setUndo(Boolean undo) {
    this.undo = undo;
  }
  
  @Override
  public Boolean getUndo() {
    return undo;
  }
  
  @Override
  public Boolean getRedo() {
    return redo;
  }

  @Override
  public Boolean getAddPoint() {
      return addPoint;
  }

  @Override
  public Boolean getObjectRotation() {
    return objectRotation;
  }

  @Override
  public Boolean getLineResize() {
    return lineResize;
  }

  @Override
  public Boolean getObjectResize() {
    return objectResize;
  }

  @Override
  public Boolean getEditHeatOptions() {
      return editHeatOptions;
  }

  @Override
  public Boolean getChangeDoorDirection() {
    return changeDoorDirection;
  }

  @Override
  public Boolean getDeleteObject() {
      return deleteObject;
  }

  @Override
  public Boolean getKeyboardReturnKey() {
    return keyboardReturnKey;
  }

  @Override
  public Boolean getAddObject() {
      return addObject;
  }

  /**
   * Only an object of exactly this class can be equal, so another ToggleFlags implementation with
   * the same values returns false. Fields are read through the getters, and every one of the
   * twelve flags must match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ToggleFlags that = (ToggleFlags) o;

    // Each line requires both flags to be null or both to be equal Booleans. A null flag against
    // false therefore makes the objects unequal.
    if (getAddPoint() != null ? !getAddPoint().equals(that.getAddPoint()) : that.getAddPoint() != null) return false;
    if (getDeletePoint() != null ? !getDeletePoint().equals(that.getDeletePoint()) : that.getDeletePoint() != null) return false;
    if (getAddObject() != null ? !getAddObject().equals(that.getAddObject()) : that.getAddObject() != null) return false;
    if (getDeleteObject() != null ? !getDeleteObject().equals(that.getDeleteObject()) : that.getDeleteObject() != null) return false;
    if (getEditHeatOptions() != null ? !getEditHeatOptions().equals(that.getEditHeatOptions()) : that.getEditHeatOptions() != null) return false;
    if (getUndo() != null ? !getUndo().equals(that.getUndo()) : that.getUndo() != null) return false;
    if (getRedo() != null ? !getRedo().equals(that.getRedo()) : that.getRedo() != null) return false;
    if (getObjectRotation() != null ? !getObjectRotation().equals(that.getObjectRotation()) : that.getObjectRotation() != null) return false;
    if (getObjectResize() != null ? !getObjectResize().equals(that.getObjectResize()) : that.getObjectResize() != null) return false;
    if (getLineResize() != null ? !getLineResize().equals(that.getLineResize()) : that.getLineResize() != null) return false;
    if (getChangeDoorDirection() != null ? !getChangeDoorDirection().equals(that.getChangeDoorDirection()) : that.getChangeDoorDirection() != null) return false;
    if (getKeyboardReturnKey() != null ? !getKeyboardReturnKey().equals(that.getKeyboardReturnKey()) : that.getKeyboardReturnKey() != null) return false;

    return true;
  }
  
  @Override
  public Boolean getDeletePoint() {
      return deletePoint;
  }

  /**
   * Starts from addPoint's hash and, for each later flag in the equals order, multiplies by 31 and
   * adds that flag's hash, with null adding 0. Boolean.TRUE hashes to 1231 and FALSE to 1237, so
   * all-null gives 0, and addPoint TRUE with the rest null gives 1231 times 31 to the eleventh,
   * wrapped to int.
   */
  @Override
  public int hashCode() {
    int result = getAddPoint() != null ? getAddPoint().hashCode() : 0;
    result = 31 * result + (getDeletePoint() != null ? getDeletePoint().hashCode() : 0);
    result = 31 * result + (getAddObject() != null ? getAddObject().hashCode() : 0);
    result = 31 * result + (getDeleteObject() != null ? getDeleteObject().hashCode() : 0);
    result = 31 * result + (getEditHeatOptions() != null ? getEditHeatOptions().hashCode() : 0);
    result = 31 * result + (getUndo() != null ? getUndo().hashCode() : 0);
    result = 31 * result + (getRedo() != null ? getRedo().hashCode() : 0);
    result = 31 * result + (getObjectRotation() != null ? getObjectRotation().hashCode() : 0);
    result = 31 * result + (getObjectResize() != null ? getObjectResize().hashCode() : 0);
    result = 31 * result + (getLineResize() != null ? getLineResize().hashCode() : 0);
    result = 31 * result + (getChangeDoorDirection() != null ? getChangeDoorDirection().hashCode() : 0);
    result = 31 * result + (getKeyboardReturnKey() != null ? getKeyboardReturnKey().hashCode() : 0);
    return result;
  }

  /**
   * Checks each flag in turn and, where it is null, sets it to what BooleanAttributeReader reads
   * from a one-entry map whose "value" key holds false. Flags that are already set are left alone.
   * It mutates this instance and returns it, which is how the builder's build hands back the
   * finished object.
   */
  public ActionsAllowed withDefaults() {
    if(this.getAddPoint() == null) {

       // A new map is built for each null flag, and the extra brace block below only scopes the
       // reader call.
       Map map = MapBuilder.create().put("value", false).build();
             {
         setAddPoint(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getDeletePoint() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setDeletePoint(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getAddObject() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setAddObject(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getDeleteObject() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setDeleteObject(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getEditHeatOptions() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setEditHeatOptions(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getUndo() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setUndo(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getRedo() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setRedo(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getObjectRotation() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setObjectRotation(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getObjectResize() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setObjectResize(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getLineResize() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setLineResize(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getChangeDoorDirection() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setChangeDoorDirection(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    if(this.getKeyboardReturnKey() == null) {

       Map map = MapBuilder.create().put("value", false).build();
             {
         setKeyboardReturnKey(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    return this;
  }

  /**
   * Overwrites all twelve flags with the source's values, so a null flag in source clears the
   * matching flag here. No defaults are applied, so call withDefaults afterwards if null flags
   * must be filled.
   */
  public void copyFrom(ToggleFlags source) {
      this.addPoint = source.getAddPoint();
      this.deletePoint = source.getDeletePoint();
      this.addObject = source.getAddObject();
      this.deleteObject = source.getDeleteObject();
      this.editHeatOptions = source.getEditHeatOptions();
      this.undo = source.getUndo();
      this.redo = source.getRedo();
      this.objectRotation = source.getObjectRotation();
      this.objectResize = source.getObjectResize();
      this.lineResize = source.getLineResize();
      this.changeDoorDirection = source.getChangeDoorDirection();
      this.keyboardReturnKey = source.getKeyboardReturnKey();
  }

  public void setAddObject(Boolean addObject) {
      this.addObject = addObject;
  }

  public void setAddPoint(Boolean addPoint) {
      this.addPoint = addPoint;
  }

  public void setChangeDoorDirection(Boolean changeDoorDirection) {
      this.changeDoorDirection = changeDoorDirection;
  }

  public void setDeleteObject(Boolean deleteObject) {
      this.deleteObject = deleteObject;
  }

  public void setDeletePoint(Boolean deletePoint) {
      this.deletePoint = deletePoint;
  }

  public void setEditHeatOptions(Boolean editHeatOptions) {
      this.editHeatOptions = editHeatOptions;
  }

  @Override
  public String toString() {
    return "JavaActionsAllowed{" +
            "addPoint=" + addPoint +
            ", deletePoint=" + deletePoint +
            ", addObject=" + addObject +
            ", deleteObject=" + deleteObject +
            ", editHeatOptions=" + editHeatOptions +
            ", undo=" + undo +
            ", redo=" + redo +
            ", objectRotation=" + objectRotation +
            ", objectResize=" + objectResize +
            ", lineResize=" + lineResize +
            ", changeDoorDirection=" + changeDoorDirection +
            ", keyboardReturnKey=" + keyboardReturnKey +
            '}';
  }

  public void setKeyboardReturnKey(Boolean keyboardReturnKey) {
      this.keyboardReturnKey = keyboardReturnKey;
  }

  public void setLineResize(Boolean lineResize) {
      this.lineResize = lineResize;
  }

  public void setObjectResize(Boolean objectResize) {
      this.objectResize = objectResize;
  }

  public void setObjectRotation(Boolean objectRotation) {
      this.objectRotation = objectRotation;
  }

  public void setRedo(Boolean redo) {
      this.redo = redo;
  }

  /**
   * Leaves every flag null, and getters return null until a setter, copyFrom or withDefaults
   * assigns them.
   */
  public ActionsAllowed() {
  }

  /**
   * Holds one ActionsAllowed that every with-call mutates in place. build returns that same
   * instance, so with-calls made after build also change the object already returned, and repeated
   * builds yield one shared object.
   */
  public static class ActionsAllowedBuilder {
    private final ActionsAllowed target;
    public ActionsAllowedBuilder() {
      target = new ActionsAllowed();
    }
    public ActionsAllowedBuilder withAddObject(Boolean addObject) {
      target.setAddObject(addObject);
      return this;
    }
    public ActionsAllowedBuilder withAddPoint(Boolean addPoint) {
      target.setAddPoint(addPoint);
      return this;
    }
    /**
     * Fills any still-null flag through withDefaults before returning, so flags skipped in the
     * chain get the reader-derived default.
     */
    public ActionsAllowed build() {
      return target.withDefaults();
    }
    public ActionsAllowedBuilder withChangeDoorDirection(Boolean changeDoorDirection) {
      target.setChangeDoorDirection(changeDoorDirection);
      return this;
    }
    public ActionsAllowedBuilder withDeleteObject(Boolean deleteObject) {
      target.setDeleteObject(deleteObject);
      return this;
    }
    public ActionsAllowedBuilder withDeletePoint(Boolean deletePoint) {
      target.setDeletePoint(deletePoint);
      return this;
    }
    public ActionsAllowedBuilder withEditHeatOptions(Boolean editHeatOptions) {
      target.setEditHeatOptions(editHeatOptions);
      return this;
    }
    public ActionsAllowedBuilder withKeyboardReturnKey(Boolean keyboardReturnKey) {
      target.setKeyboardReturnKey(keyboardReturnKey);
      return this;
    }
    public ActionsAllowedBuilder withLineResize(Boolean lineResize) {
      target.setLineResize(lineResize);
      return this;
    }
    public ActionsAllowedBuilder withObjectResize(Boolean objectResize) {
      target.setObjectResize(objectResize);
      return this;
    }
    public ActionsAllowedBuilder withObjectRotation(Boolean objectRotation) {
      target.setObjectRotation(objectRotation);
      return this;
    }
    public ActionsAllowedBuilder withRedo(Boolean redo) {
      target.setRedo(redo);
      return this;
    }
    public ActionsAllowedBuilder withUndo(Boolean undo) {
      target.setUndo(undo);
      return this;
    }
    /**
     * Starts from a copy of source, keeping every flag source had set. Flags that are null in
     * source stay null until build runs withDefaults.
     */
    public ActionsAllowedBuilder(ToggleFlags source) {
      target = new ActionsAllowed(source);
    }
  }

}
