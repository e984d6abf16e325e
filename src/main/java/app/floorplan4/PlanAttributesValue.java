/*
 * Mutable value implementation of PlanAttributes holding a floor type and a boxed heatable flag.
 * Instances start empty and are filled through setters, Builder, copyBuilder or the copy
 * constructor. build and the JSON reader call applyDefaults, which supplies FLOOR and TRUE through
 * attribute readers for unset values. validate throws when either field is still null and
 * otherwise returns this.
 */
package app.floorplan4;

import app.attribute.BooleanAttributeReader;
import app.attribute.EnumAttributeReader;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlanAttributesValue extends PlanAttributes {

   FloorType floorPlanType;

   Boolean isHeatable;

   public PlanAttributesValue(PlanAttributes source) {
      this();
      copyFrom(source);
   }

   public static Builder builder() {
      return new Builder();
   }

   /**
    * Starts a builder that already holds source's values, so callers override only the values they
    * set.
    */
   public static Builder copyBuilder(PlanAttributes source) {
      return new Builder(source);
   }

   public static class Builder {

      private final PlanAttributesValue instance;

      public Builder() {
         instance = new PlanAttributesValue();
      }

      /**
       * Runs the empty constructor first so that instance exists before values are copied into it.
       */
      public Builder(PlanAttributes source) {
         this();
         instance.copyFrom(source);
      }

      /**
       * Applies defaults but does not call validate; a value that is already set is never replaced
       * by a default.
       */
      public PlanAttributesValue build() {
         return instance.applyDefaults();
      }

      public Builder floorPlanType(FloorType floorPlanType) {
         instance.setFloorPlanType(floorPlanType);
         return this;
      }

      public Builder heatable(Boolean isHeatable) {
         instance.setHeatable(isHeatable);
         return this;
      }

   }

   @Override
   public FloorType getFloorPlanType() {
      return floorPlanType;
   }

   @Override
   public Boolean isHeatable() {
      return isHeatable;
   }

   // Fills the unset fields with their default values.
   public PlanAttributesValue applyDefaults() {
      if (getFloorPlanType() == null) {
         Map<String, Object> inputMap = MapBuilder.create().put("value", "FLOOR").build();
         setFloorPlanType(new EnumAttributeReader().readValue(FloorType.class, inputMap));
      }
      // Only null counts as unset, so an explicit false is kept.
      if (isHeatable() == null) {
         Map<String, Object> inputMap = MapBuilder.create().put("value", Boolean.TRUE).build();
         setHeatable(new BooleanAttributeReader().readValue(Boolean.class, inputMap));
      }
      return this;
   }

   /**
    * Matches only the exact runtime class, then compares type and flag with null-safe equals;
    * hashCode combines the same two values with multiplier 31.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }
      PlanAttributes that = (PlanAttributes) o;
      if (getFloorPlanType() != null ? !getFloorPlanType().equals(that.getFloorPlanType()) : that.getFloorPlanType() != null) {
         return false;
      }
      if (isHeatable() != null ? !isHeatable().equals(that.isHeatable()) : that.isHeatable() != null) {
         return false;
      }
      return true;
   }

   /**
    * Copies both values by reference; source must be non-null.
    */
   public void copyFrom(PlanAttributes source) {
      floorPlanType = source.getFloorPlanType();
      isHeatable = source.isHeatable();
   }

   @Override
   public int hashCode() {
      int result = getFloorPlanType() != null ? getFloorPlanType().hashCode() : 0;
      result = 31 * result + (isHeatable() != null ? isHeatable().hashCode() : 0);
      return result;
   }

   public void setFloorPlanType(FloorType floorPlanType) {
      this.floorPlanType = floorPlanType;
   }

   public void setHeatable(Boolean isHeatable) {
      this.isHeatable = isHeatable;
   }

   /**
    * Records every null field and names them all in one exception message; with both fields null
    * it lists floorPlanType, then isHeatable.
    */
   public PlanAttributes validate() {
      List<String> missingFields = new ArrayList<>();
      if (getFloorPlanType() == null) {
         missingFields.add("floorPlanType");
      }
      if (isHeatable() == null) {
         missingFields.add("isHeatable");
      }
      if (!missingFields.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(missingFields, ", "));
      }
      return this;
   }

   @Override
   public String toString() {
      return "PlanAttributes{" +
            "floorPlanType=" + floorPlanType +
            ", isHeatable=" + isHeatable +
            '}';
   }

   PlanAttributesValue() {
   }

}
