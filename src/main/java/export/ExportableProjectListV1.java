/*
 * Contract listing ExportableItem projects, with no version field.
 */
package export;

import java.util.List;

public interface ExportableProjectListV1 {

  List<ExportableItem> getProjects();
}
