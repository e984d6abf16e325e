/*
 * Mutable value implementation of FloorPlanWrapper that pairs a floor plan with a measurement
 * system, built through setters, Builder or the copy constructor. Copying turns the source's plan
 * into a new FloorPlan, which in turn copies walls, objects and attributes, while the measurement
 * system is shared by reference. validate accepts any state.
 */
package app.floorplan4;

import app.plan.MeasurementSystem2;

public class FloorPlanWrapperValue implements FloorPlanWrapper {

   FloorPlanItem floorPlan;

   MeasurementSystem2 measurementSystem;

   /**
    * Source must be non-null because copyFrom calls its getters directly.
    */
   public FloorPlanWrapperValue(FloorPlanWrapper source) {
      this();
      copyFrom(source);
   }

   public static Builder builder() {
      return new Builder();
   }

   public static class Builder {

      private final FloorPlanWrapperValue instance;

      public Builder() {
         instance = new FloorPlanWrapperValue();
      }

      public Builder(FloorPlanWrapper source) {
         instance = new FloorPlanWrapperValue(source);
      }

      public FloorPlanWrapperValue build() {
         return instance.validate();
      }

      public Builder floorPlan(FloorPlanItem floorPlan) {
         instance.setFloorPlan(floorPlan);
         return this;
      }

      public Builder measurementSystem(MeasurementSystem2 measurementSystem) {
         instance.setMeasurementSystem(measurementSystem);
         return this;
      }

   }

   /**
    * Performs no checks, so build returns the wrapper even when both fields are null.
    */
   public FloorPlanWrapperValue validate() {
      return this;
   }

   public void copyFrom(FloorPlanWrapper source) {
      // Any FloorPlanItem from the source becomes a FloorPlan here, so the copy's plan class can
      // differ from the source's.
      floorPlan = (source.getFloorPlan() == null) ? null : new FloorPlan(source.getFloorPlan());
      measurementSystem = source.getMeasurementSystem();
   }

   public void setFloorPlan(FloorPlanItem floorPlan) {
      this.floorPlan = floorPlan;
   }

   public void setMeasurementSystem(MeasurementSystem2 measurementSystem) {
      this.measurementSystem = measurementSystem;
   }

   /**
    * Requires the same runtime class, then compares the plan and the measurement system with
    * null-safe equals; plan equality is decided by the plan's own equals.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }
      FloorPlanWrapper that = (FloorPlanWrapper) o;
      if (getFloorPlan() != null ? !getFloorPlan().equals(that.getFloorPlan()) : that.getFloorPlan() != null) {
         return false;
      }
      if (getMeasurementSystem() != null ? !getMeasurementSystem().equals(that.getMeasurementSystem()) : that.getMeasurementSystem() != null) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int result = getFloorPlan() != null ? getFloorPlan().hashCode() : 0;
      result = 31 * result + (getMeasurementSystem() != null ? getMeasurementSystem().hashCode() : 0);
      return result;
   }

   @Override
   public MeasurementSystem2 getMeasurementSystem() {
      return measurementSystem;
   }

   @Override
   public String toString() {
      return "FloorPlanWrapper{" +
            "floorPlan=" + floorPlan +
            ", measurementSystem=" + measurementSystem +
            '}';
   }

   @Override
   public FloorPlanItem getFloorPlan() {
      return floorPlan;
   }

   FloorPlanWrapperValue() {
   }

}
