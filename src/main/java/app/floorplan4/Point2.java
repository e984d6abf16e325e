/*
 * Named point with boxed coordinates that can be repositioned into a point of a caller-chosen
 * type.
 */
package app.floorplan4;

public interface Point2 {

   String getName();

   Double getX();

   Double getY();

   <P extends Point2> P withPosition(Double x, Double y);

}
