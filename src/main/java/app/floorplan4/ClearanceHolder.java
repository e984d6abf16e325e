/*
 * Contract for types that report a clearance as a boxed Double.
 */
package app.floorplan4;

public interface ClearanceHolder<T extends Point2> {

   Double getClearance();

}
