/*
 * Read-only folder id that EstimatorListNavigationData2 copies from.
 */
package app.floorplan5;

public interface EstimatorListNavigationDataSource {

  String getFolderId();
}
