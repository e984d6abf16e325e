/*
 * Mutable ExportableProjectListV1 holding only a project list. It is filled by the copy
 * constructor or by the serializer through the package-private constructor and setProjects, then
 * checked by checkRequiredFields.
 */
package export;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class ExportableProjectListV1Impl implements ExportableProjectListV1 {

  List<ExportableItem> projects;


  public ExportableProjectListV1Impl(ExportableProjectListV1 source) {
    this();
    copyFrom(source);
  }

  /**
   * Null stays null; each non-null item is rebuilt as a new ExportableProjectV1, and null entries
   * are kept at their positions.
   */
  private List<ExportableItem> copyProjects(List<ExportableItem> values) {
    if (values == null) {
      return null;
    }

    List<ExportableItem> copy = new ArrayList<ExportableItem>();
    for (ExportableItem item : values) {
      copy.add(item == null ? null : new ExportableProjectV1(item));
    }
    return copy;
  }

  /**
   * Returns this unchanged; there are no defaults to apply.
   */
  public ExportableProjectListV1Impl finish() {
    return this;
  }

  public void copyFrom(ExportableProjectListV1 source) {
    projects = copyProjects(source.getProjects());
  }

  public void setProjects(List<ExportableItem> projects) {
    this.projects = projects;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // The exact runtime class is required, so subclass instances never compare equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExportableProjectListV1 that = (ExportableProjectListV1) o;
    if (getProjects() != null ? !getProjects().equals(that.getProjects())
        : that.getProjects() != null) {
      return false;
    }
    return true;
  }

  /**
   * Fails only when the project list is null, and then throws with the projects field name.
   */
  public ExportableProjectListV1 checkRequiredFields() {
    List<String> missingFields = new ArrayList<String>();
    if (getProjects() == null) {
      missingFields.add("projects");
    }
    if (!missingFields.isEmpty()) {
      throw new SCRATCHModelNullFieldException(
          "Null nonnull fields: " + UrlUtils.join(missingFields, ", "));
    }
    return this;
  }

  /**
   * Matches equals, which compares only the project list; a null list hashes to 0.
   */
  @Override
  public int hashCode() {
    return getProjects() != null ? getProjects().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ExportableProjectListV1{projects=" + projects + "}";
  }

  @Override
  public List<ExportableItem> getProjects() {
    return projects;
  }

  ExportableProjectListV1Impl() {
  }
}
