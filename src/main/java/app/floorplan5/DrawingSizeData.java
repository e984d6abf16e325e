/*
 * Read-only width and height that DrawingSize copies, either of which may be null.
 */
package app.floorplan5;

public interface DrawingSizeData {

  Double getWidth();

  Double getHeight();
}
