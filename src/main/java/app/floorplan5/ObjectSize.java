/*
 * Nullable width and length; the length accessor is length() rather than a getter.
 */
package app.floorplan5;

public interface ObjectSize {


    public Double getWidth();

    public Double length();

}
