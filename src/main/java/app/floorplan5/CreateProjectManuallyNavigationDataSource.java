package app.floorplan5;

/**
 * Read view of the ids "create plan manually" opens with: the project and the folder, either may
 * be null.
 */
public interface CreateProjectManuallyNavigationDataSource {

  String getProjectId();

  String getFolderId();
}
