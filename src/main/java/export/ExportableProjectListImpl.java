/*
 * Mutable ExportableProjectList holding a project list and a version. It is filled by the Builder,
 * by the copy constructor through copyFrom, or by the serializer through the package-private
 * constructor and setters followed by finish and checkRequiredFields. Only the project list is
 * required.
 */
package export;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class ExportableProjectListImpl implements ExportableProjectList {

  List<ExportableProject> projects;
  String version;


  public ExportableProjectListImpl(ExportableProjectList source) {
    this();
    copyFrom(source);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Null stays null; otherwise each non-null project is copied into a new ExportableProjectImpl,
   * so every copied element has that exact class whatever the source element was, and null entries
   * stay in place.
   */
  private List<ExportableProject> copyProjects(List<ExportableProject> values) {
    if (values == null) {
      return null;
    }

    List<ExportableProject> copy = new ArrayList<ExportableProject>();
    for (ExportableProject item : values) {
      copy.add(item == null ? null : new ExportableProjectImpl(item));
    }
    return copy;
  }

  /**
   * Applies no defaults and checks nothing; it only returns this, so build and the serializer can
   * chain on it.
   */
  public ExportableProjectListImpl finish() {
    return this;
  }

  public void copyFrom(ExportableProjectList source) {
    projects = copyProjects(source.getProjects());
    version = source.getVersion();
  }

  /**
   * Requires the exact same class, then compares the project list by List.equals and the version
   * string, both null-safe.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ExportableProjectList that = (ExportableProjectList) o;
    if (getProjects() != null ? !getProjects().equals(that.getProjects())
        : that.getProjects() != null) {
      return false;
    }
    if (getVersion() != null ? !getVersion().equals(that.getVersion())
        : that.getVersion() != null) {
      return false;
    }
    return true;
  }

  public void setProjects(List<ExportableProject> projects) {
    this.projects = projects;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  @Override
  public int hashCode() {
    int result = getProjects() != null ? getProjects().hashCode() : 0;
    result = 31 * result + (getVersion() != null ? getVersion().hashCode() : 0);
    return result;
  }

  /**
   * Only a null project list fails; a null version passes, and so does an empty list.
   */
  public ExportableProjectList checkRequiredFields() {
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

  @Override
  public String toString() {
    return "ExportableProjectList{projects=" + projects + ", version=" + version + "}";
  }

  @Override
  public List<ExportableProject> getProjects() {
    return projects;
  }

  @Override
  public String getVersion() {
    return version;
  }

  ExportableProjectListImpl() {
  }

  /**
   * build returns the same wrapped instance each time, so later with-calls modify it.
   */
  public static class Builder {

    private final ExportableProjectListImpl projectList;

    public Builder(ExportableProjectList source) {
      projectList = new ExportableProjectListImpl(source);
    }

    public Builder() {
      projectList = new ExportableProjectListImpl();
    }

    public ExportableProjectListImpl build() {
      return projectList.finish();
    }


    public Builder withProjects(List<ExportableProject> projects) {
      projectList.setProjects(projects);
      return this;
    }


    public Builder withVersion(String version) {
      projectList.setVersion(version);
      return this;
    }
  }
}
