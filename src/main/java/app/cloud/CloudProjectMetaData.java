/*
 * Summary fields for one project as it appears in a project list.
 */
package app.cloud;

public interface CloudProjectMetaData {

  String getProjectUid();

  String getCreationTime();

  String getModifiedTime();

  String getName();

  Integer getNumberOfSections();

}
