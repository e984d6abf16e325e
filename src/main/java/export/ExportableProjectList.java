/*
 * Read-only contract for exported projects together with a version string.
 */
package export;

import java.util.List;

public interface ExportableProjectList {

  List<ExportableProject> getProjects();

  String getVersion();
}
