/*
 * Stores a project id and a folder id as a plain value object implementing
 * CreateProjectManuallyNavigationDataSource. It is filled through setters, through copyFrom from
 * any source via the copy constructor, or by the nested builder, whose build returns the held
 * instance unchanged because nothing is defaulted. equals, hashCode and toString use both ids.
 */
package app.floorplan5;

public class CreateProjectManuallyNavigationData2 implements CreateProjectManuallyNavigationDataSource {

  String projectId;
  String folderId;

  public CreateProjectManuallyNavigationData2(CreateProjectManuallyNavigationDataSource source) {
    this();
    copyFrom(source);
  }
  
  public static CreateProjectManuallyNavigationDataBuilder builder() {
    return new CreateProjectManuallyNavigationDataBuilder();
  }

  @Override
  public String getProjectId() {
    return projectId;
  }

  @Override
  public String getFolderId() {
    return folderId;
  }

  /**
   * Returns this with no defaults or checks, so null ids pass through as they are.
   */
  public CreateProjectManuallyNavigationData2 build() {
    return this;
  }

  public void copyFrom(CreateProjectManuallyNavigationDataSource source) {
    this.projectId = source.getProjectId();
    this.folderId = source.getFolderId();
  }

  /**
   * Requires exactly this class, and each id must be equal strings or both null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    CreateProjectManuallyNavigationDataSource that = (CreateProjectManuallyNavigationDataSource) o;

    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) return false;
    if (getFolderId() != null ? !getFolderId().equals(that.getFolderId()) : that.getFolderId() != null) return false;

    return true;
  }

  public void setFolderId(String folderId) {
      this.folderId = folderId;
  }

  public void setProjectId(String projectId) {
      this.projectId = projectId;
  }

  /**
   * Example: projectId null and folderId "a" give 31 * 0 + 97 = 97, and both null give 0.
   */
  @Override
  public int hashCode() {
    int result = getProjectId() != null ? getProjectId().hashCode() : 0;
    result = 31 * result + (getFolderId() != null ? getFolderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "JavaCreateProjectManuallyNavigationData{" +
            "projectId=" + projectId +
            ", folderId=" + folderId +
            '}';
  }

  public CreateProjectManuallyNavigationData2() {
  }

  /**
   * Every with-call mutates the one held instance, and build returns that instance itself. Later
   * with-calls therefore also change objects already built.
   */
  public static class CreateProjectManuallyNavigationDataBuilder {
    private final CreateProjectManuallyNavigationData2 target;
    public CreateProjectManuallyNavigationDataBuilder() {
      target = new CreateProjectManuallyNavigationData2();
    }
    public CreateProjectManuallyNavigationData2 build() {
      return target.build();
    }
    public CreateProjectManuallyNavigationDataBuilder withFolderId(String folderId) {
      target.setFolderId(folderId);
      return this;
    }
    public CreateProjectManuallyNavigationDataBuilder withProjectId(String projectId) {
      target.setProjectId(projectId);
      return this;
    }
    /**
     * Starts from a copy of both ids in source, and a null source fails in copyFrom.
     */
    public CreateProjectManuallyNavigationDataBuilder(CreateProjectManuallyNavigationDataSource source) {
      target = new CreateProjectManuallyNavigationData2(source);
    }
  }

}
