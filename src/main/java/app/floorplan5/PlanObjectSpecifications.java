/*
 * Read-only name, imperial size and metric size of a plan object.
 */
package app.floorplan5;

public interface PlanObjectSpecifications {


    public String getName();

    public ObjectSize getImperialSize();

    public ObjectSize getMetricSize();

}
