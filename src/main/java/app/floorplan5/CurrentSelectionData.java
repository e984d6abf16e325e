/*
 * Read-only selection fields that CurrentSelection implements and copies from.
 */
package app.floorplan5;

public interface CurrentSelectionData {

  HeatOptionState getHeatOptionState();

  HoleType getSelectionState();

  Integer getSelectedElementId();
}
