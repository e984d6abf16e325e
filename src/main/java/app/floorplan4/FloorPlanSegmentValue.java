/*
 * Mutable value implementation of FloorPlanSegment holding two endpoint vectors and a boxed
 * clearance. It is filled through setters, through Builder or through the copy constructor, which
 * wraps both endpoints in new Vector2D objects. validate accepts any state, including null fields.
 */
package app.floorplan4;

import math.vector.AbstractVector2D;
import math.vector.Vector2D;

public class FloorPlanSegmentValue extends FloorPlanSegment {

   AbstractVector2D from;

   AbstractVector2D to;

   Double clearance;

   /**
    * Source must be non-null because copyFrom calls its getters directly.
    */
   public FloorPlanSegmentValue(FloorPlanSegment source) {
      this();
      copyFrom(source);
   }

   public static Builder builder() {
      return new Builder();
   }

   @Override
   public Double getClearance() {
      return clearance;
   }

   @Override
   public AbstractVector2D getFrom() {
      return from;
   }

   @Override
   public AbstractVector2D getTo() {
      return to;
   }

   /**
    * Performs no checks and returns this, so build and the JSON reader accept segments with null
    * endpoints or a null clearance.
    */
   public FloorPlanSegmentValue validate() {
      return this;
   }

   /**
    * Matches only the exact same runtime class, then compares from, to and clearance with
    * null-safe equals; hashCode combines the same three values with multiplier 31.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o == null || getClass() != o.getClass()) {
         return false;
      }
      FloorPlanSegment that = (FloorPlanSegment) o;
      if (getFrom() != null ? !getFrom().equals(that.getFrom()) : that.getFrom() != null) {
         return false;
      }
      if (getTo() != null ? !getTo().equals(that.getTo()) : that.getTo() != null) {
         return false;
      }
      if (getClearance() != null ? !getClearance().equals(that.getClearance()) : that.getClearance() != null) {
         return false;
      }
      return true;
   }

   /**
    * Each endpoint is rebuilt as a new Vector2D from the source vector, and null stays null; the
    * immutable clearance Double is shared.
    */
   public void copyFrom(FloorPlanSegment source) {
      from = (source.getFrom() == null) ? null : new Vector2D(source.getFrom());
      to = (source.getTo() == null) ? null : new Vector2D(source.getTo());
      clearance = source.getClearance();
   }

   public void setClearance(Double clearance) {
      this.clearance = clearance;
   }

   @Override
   public int hashCode() {
      int result = getFrom() != null ? getFrom().hashCode() : 0;
      result = 31 * result + (getTo() != null ? getTo().hashCode() : 0);
      result = 31 * result + (getClearance() != null ? getClearance().hashCode() : 0);
      return result;
   }

   public void setFrom(AbstractVector2D from) {
      this.from = from;
   }

   public void setTo(AbstractVector2D to) {
      this.to = to;
   }

   @Override
   public String toString() {
      return "FloorPlanSegment{" +
            "from=" + from +
            ", to=" + to +
            ", clearance=" + clearance +
            '}';
   }

   /**
    * Fills one instance through chained setters; build only runs validate, which changes nothing.
    */
   public static class Builder {

      private final FloorPlanSegmentValue instance;

      public Builder() {
         instance = new FloorPlanSegmentValue();
      }

      public Builder(FloorPlanSegment source) {
         instance = new FloorPlanSegmentValue(source);
      }

      public FloorPlanSegmentValue build() {
         return instance.validate();
      }

      public Builder clearance(Double clearance) {
         instance.setClearance(clearance);
         return this;
      }

      public Builder from(AbstractVector2D from) {
         instance.setFrom(from);
         return this;
      }

      public Builder to(AbstractVector2D to) {
         instance.setTo(to);
         return this;
      }

   }

   public FloorPlanSegmentValue() {
   }

}
