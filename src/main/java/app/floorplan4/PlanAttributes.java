/*
 * Maps a plan's floor type and heating flag to content image types for complete and snapshot
 * plans; subclasses supply both values.
 */
package app.floorplan4;

import app.floorplan5.ContentImageType;

public abstract class PlanAttributes {

   public ContentImageType getCompletePlanType() {
      // The floor type must be non-null for this switch, and for FLOOR the heatable flag must be
      // non-null because it is unboxed; WALL ignores the flag.
      switch (getFloorPlanType()) {
         case WALL:
            return ContentImageType.WALL_PLAN_BLANK_COMPLETE;
         case FLOOR:
            if (isHeatable()) {
               return ContentImageType.FLOOR_PLAN_DITRA_COMPLETE;
            } else {
               return ContentImageType.FLOOR_PLAN_BLANK_COMPLETE;
            }
         default :
            return ContentImageType.FLOOR_PLAN_DITRA_COMPLETE;
      }
   }

   /**
    * FLOOR maps to snapshot image types here, while WALL still maps to the complete blank wall
    * type.
    */
   public ContentImageType getSnapshotPlanType() {
      switch (getFloorPlanType()) {
         case WALL:
            return ContentImageType.WALL_PLAN_BLANK_COMPLETE;
         case FLOOR:
            if (isHeatable()) {
               return ContentImageType.FLOOR_PLAN_DITRA_SNAPSHOT;
            } else {
               return ContentImageType.FLOOR_PLAN_BLANK_SNAPSHOT;
            }
         default :
            return ContentImageType.FLOOR_PLAN_DITRA_COMPLETE;
      }
   }

   public abstract FloorType getFloorPlanType();

   public abstract Boolean isHeatable();

}
