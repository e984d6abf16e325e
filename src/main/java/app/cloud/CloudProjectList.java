/*
 * Read-only view of a list of project metadata entries.
 */
package app.cloud;

import java.util.List;

public interface CloudProjectList {

    List<CloudProjectMetaData> getProjectLists();

}
