/*
 * Directed key for a segment from one point to another, compared through PolygonUtils.samePoint.
 */
package app.floorplan4;

import app.floorplan3.PolygonUtils;

import java.util.Objects;

public class SegmentKey {

   private final Point2 from;

   private final Point2 to;

   public SegmentKey(Point2 from, Point2 to) {
      super();
      this.from = from;
      this.to = to;
   }

   public Point2 getFrom() {
      return from;
   }

   public Point2 getTo() {
      return to;
   }

   /**
    * Compares endpoints position by position, from with from and to with to, so the direction of
    * the segment matters.
    */
   @Override
   public boolean equals(Object that) {
      if (this == that) {
         return true;
      }
      if (that == null || getClass() != that.getClass()) {
         return false;
      }
      SegmentKey that2 = (SegmentKey) that;
      if (!PolygonUtils.samePoint(from, that2.from)) {
         return false;
      }
      if (!PolygonUtils.samePoint(to, that2.to)) {
         return false;
      }
      return true;
   }

   /**
    * Hashes the two points in order using their own hashCode.
    */
   @Override
   public int hashCode() {
      return Objects.hash(from, to);
   }

   @Override
   public String toString() {
      // Prints only the point names, so points named A and B give {f=A, t=B}.
      return "{f=" + from.getName() + ", t=" + to.getName() + "}";
   }

}
