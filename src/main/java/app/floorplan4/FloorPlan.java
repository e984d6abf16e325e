/*
 * Holds a floor plan as a mutable value: a walls element, a list of object elements, a floor type
 * and plan attributes, all returned through the overridden FloorPlanItem getters. Instances come
 * from the package-private constructor, from Builder, or from the copy constructor, which
 * deep-copies a source item through copyFrom. applyDefaults fills the list, type and attributes
 * when they are null, and validate then rejects any field still null. Walls have no default, so a
 * plan without walls passes applyDefaults but fails validate.
 */
package app.floorplan4;

import app.attribute.EnumAttributeReader;
import app.attribute.ListAttributeReader;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FloorPlan extends FloorPlanItem {

   FloorPlanElement walls;

   List<FloorPlanElement> objects;

   FloorType floorPlanType;

   PlanAttributes planAttributes;

   /**
    * Starts empty and then copies every field of source, so source must be non-null because
    * copyFrom calls its getters directly.
    */
   public FloorPlan(FloorPlanItem source) {
      this();
      copyFrom(source);
   }

   /**
    * Copies element by element into new MutableFloorPlanElement instances, so the result shares no
    * element objects with the source. Null entries stay null, and a null list gives null.
    */
   private List<FloorPlanElement> copyObjects(List<FloorPlanElement> source) {
      if (source == null) {
         return null;
      }
      List<FloorPlanElement> target = new ArrayList<>();
      for (FloorPlanElement next : source) {
         target.add(next == null ? null : new MutableFloorPlanElement(next));
      }
      return target;
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Accumulates settings on one FloorPlan; build applies defaults but does not call validate, so
    * a built plan can still have null walls.
    */
   public static class Builder {

      private final FloorPlan instance;

      public Builder() {
         instance = new FloorPlan();
      }

      public Builder(FloorPlanItem source) {
         instance = new FloorPlan(source);
      }

      public FloorPlan build() {
         return instance.applyDefaults();
      }

      public Builder floorPlanType(FloorType floorPlanType) {
         instance.setFloorPlanType(floorPlanType);
         return this;
      }

      public Builder objects(List<FloorPlanElement> objects) {
         instance.setObjects(objects);
         return this;
      }

      public Builder planAttributes(PlanAttributes planAttributes) {
         instance.setPlanAttributes(planAttributes);
         return this;
      }

      public Builder walls(FloorPlanElement walls) {
         instance.setWalls(walls);
         return this;
      }

   }

   /**
    * Walls and objects become new mutable elements and the attributes a new PlanAttributesValue,
    * while the enum type is shared; null source values stay null.
    */
   public void copyFrom(FloorPlanItem source) {
      walls = (source.getElement() == null) ? null : new MutableFloorPlanElement(source.getElement());
      objects = copyObjects(source.getElements());
      floorPlanType = source.getLegacyItem();
      planAttributes = source.getProperties() != null ? new PlanAttributesValue(source.getProperties()) : null;
   }

   public void setFloorPlanType(FloorType floorPlanType) {
      this.floorPlanType = floorPlanType;
   }

   /**
    * Stores the caller's list itself, so later changes to that list show through getElements.
    */
   public void setObjects(List<FloorPlanElement> objects) {
      this.objects = objects;
   }

   public void setPlanAttributes(PlanAttributes planAttributes) {
      this.planAttributes = planAttributes;
   }

   public void setWalls(FloorPlanElement walls) {
      this.walls = walls;
   }

   /**
    * Records the name of each null field and throws one exception naming all of them; for example,
    * null walls and objects produce a message listing walls, then objects. Returns this when all
    * four fields are set.
    */
   public FloorPlanItem validate() {
      List<String> missingFields = new ArrayList<>();
      if (getElement() == null) {
         missingFields.add("walls");
      }
      if (getElements() == null) {
         missingFields.add("objects");
      }
      if (getLegacyItem() == null) {
         missingFields.add("floorPlanType");
      }
      if (getProperties() == null) {
         missingFields.add("planAttributes");
      }
      if (!missingFields.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(missingFields, ", "));
      }
      return this;
   }

   @Override
   public FloorType getLegacyItem() {
      return floorPlanType;
   }

   /**
    * Matches only the exact same runtime class, then compares the four getter values with
    * null-safe equals; hashCode combines the same four values with multiplier 31.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }
      FloorPlanItem that = (FloorPlanItem) o;
      if (getElement() != null ? !getElement().equals(that.getElement()) : that.getElement() != null) {
         return false;
      }
      if (getElements() != null ? !getElements().equals(that.getElements()) : that.getElements() != null) {
         return false;
      }
      if (getLegacyItem() != null ? !getLegacyItem().equals(that.getLegacyItem()) : that.getLegacyItem() != null) {
         return false;
      }
      if (getProperties() != null ? !getProperties().equals(that.getProperties()) : that.getProperties() != null) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = getElement() != null ? getElement().hashCode() : 0;
      result = 31 * result + (getElements() != null ? getElements().hashCode() : 0);
      result = 31 * result + (getLegacyItem() != null ? getLegacyItem().hashCode() : 0);
      result = 31 * result + (getProperties() != null ? getProperties().hashCode() : 0);
      return result;
   }

   @Override
   public List<FloorPlanElement> getElements() {
      return objects;
   }

   @Override
   public PlanAttributes getProperties() {
      return planAttributes;
   }

   @Override
   public FloorPlanElement getElement() {
      return walls;
   }

   @Override
   public String toString() {
      return "FloorPlan{" +
            "walls=" + walls +
            ", objects=" + objects +
            ", floorPlanType=" + floorPlanType +
            ", planAttributes=" + planAttributes +
            '}';
   }

   // Fills the unset fields with their default values.
   public FloorPlan applyDefaults() {
      // Each default comes from a reader or factory fed a small input map: an empty map for the
      // list, value FLOOR for the type and an empty map for the attributes.
      if (getElements() == null) {
         Map<String, Object> inputMap = MapBuilder.create().build();
         setObjects(new ListAttributeReader().readValue(List.class, inputMap));
      }
      if (getLegacyItem() == null) {
         Map<String, Object> inputMap = MapBuilder.create().put("value", "FLOOR").build();
         setFloorPlanType(new EnumAttributeReader().readValue(FloorType.class, inputMap));
      }
      if (getProperties() == null) {
         Map<String, Object> inputMap = MapBuilder.create().build();
         setPlanAttributes(new PlanAttributesFactory().create(PlanAttributes.class, inputMap));
      }
      return this;
   }

   FloorPlan() {
   }

}
