/*
 * Bundles an EstimatorType with a project id and name, an edit-mode flag, a partial estimator
 * token and a result legacy route. Values come from setters, from the copy constructor, which
 * pulls all six from any EstimatorNavigationDataSource, or from the builder, whose build runs
 * withDefaults to fill a null edit-mode flag. equals and hashCode compare all six fields in the
 * same order.
 */
package app.floorplan5;

import app.attribute.BooleanAttributeReader;
import util.MapBuilder;
import app.survey2.EstimatorType;

import java.util.Map;

public class EstimatorNavigationData2 implements EstimatorNavigationDataSource {

  EstimatorType estimator;

  String projectId;
  String projectName;
  Boolean isEditMode;
  String partialEstimatorToken;
  String resultLegacyRoute;

  /**
   * Copies all six fields through copyFrom. Only copyFrom assigns partialEstimatorToken in this
   * class, so an instance keeps a token only when it starts from a source.
   */
  public EstimatorNavigationData2(EstimatorNavigationDataSource source) {
    this();
    copyFrom(source);
  }
  
  public static EstimatorNavigationDataBuilder builder() {
    return new EstimatorNavigationDataBuilder();
  }

  @Override
  public String getProjectId() {
    return projectId;
  }
  
  /**
   * Returns the boxed value, which is null before withDefaults or after copying a source that had
   * none. Unboxing it straight into a boolean would then throw NullPointerException.
   */
  @Override
  public Boolean isEditMode() {
    return isEditMode;
  }
  
  @Override
  public String getProjectName() {
    return projectName;
  }
  
  @Override
  public String getPartialEstimatorToken() {
    return partialEstimatorToken;
  }
  
  @Override
  public EstimatorType getEstimator() {
    return estimator;
  }
  
  /**
   * Requires exactly this class, then matches the six fields pairwise, where null equals only
   * null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EstimatorNavigationDataSource that = (EstimatorNavigationDataSource) o;

    if (getEstimator() != null ? !getEstimator().equals(that.getEstimator()) : that.getEstimator() != null) return false;
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) return false;
    if (getProjectName() != null ? !getProjectName().equals(that.getProjectName()) : that.getProjectName() != null) return false;
    if (isEditMode() != null ? !isEditMode().equals(that.isEditMode()) : that.isEditMode() != null) return false;
    if (getPartialEstimatorToken() != null ? !getPartialEstimatorToken().equals(that.getPartialEstimatorToken()) : that.getPartialEstimatorToken() != null) return false;
    if (getResultLegacyRoute() != null ? !getResultLegacyRoute().equals(that.getResultLegacyRoute()) : that.getResultLegacyRoute() != null) return false;

    return true;
  }
  
  @Override
  public String getResultLegacyRoute() {
    return resultLegacyRoute;
  }

  /**
   * Only the edit-mode flag gets a default: when it is null, it is set to what
   * BooleanAttributeReader reads from a map whose "value" entry is true. Every other field, null
   * or not, is left untouched. Returns this so the builder can hand back the finished instance.
   */
  public EstimatorNavigationData2 withDefaults() {
    if(this.isEditMode() == null) {

       Map map = MapBuilder.create().put("value", true).build();
             {
         setEditMode(new BooleanAttributeReader().<Boolean>readValue(Boolean .class, map));
       }

    }
    return this;
  }

  /**
   * Folds the six hashes with multiplier 31 in the equals order, so an all-null instance hashes to
   * 0.
   */
  @Override
  public int hashCode() {
    int result = getEstimator() != null ? getEstimator().hashCode() : 0;
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + (getProjectName() != null ? getProjectName().hashCode() : 0);
    result = 31 * result + (isEditMode() != null ? isEditMode().hashCode() : 0);
    result = 31 * result + (getPartialEstimatorToken() != null ? getPartialEstimatorToken().hashCode() : 0);
    result = 31 * result + (getResultLegacyRoute() != null ? getResultLegacyRoute().hashCode() : 0);
    return result;
  }

  /**
   * Overwrites all six fields, nulls included, and applies no defaults. A copied null edit mode
   * stays null until withDefaults runs.
   */
  public void copyFrom(EstimatorNavigationDataSource source) {
    this.estimator = source.getEstimator();
    this.projectId = source.getProjectId();
    this.projectName = source.getProjectName();
    this.isEditMode = source.isEditMode();
    this.partialEstimatorToken = source.getPartialEstimatorToken();
    this.resultLegacyRoute = source.getResultLegacyRoute();
  }

  public void setEstimator(EstimatorType estimator) {
      this.estimator = estimator;
  }

  public void setEditMode(Boolean editMode) {
      this.isEditMode = editMode;
  }

  public void setProjectId(String projectId) {
      this.projectId = projectId;
  }

  public void setProjectName(String projectName) {
      this.projectName = projectName;
  }

  public void setResultLegacyRoute(String resultLegacyRoute) {
      this.resultLegacyRoute = resultLegacyRoute;
  }

  @Override
  public String toString() {
    return "JavaEstimatorNavigationData{" +
            "estimator=" + estimator +
            ", projectId=" + projectId +
            ", projectName=" + projectName +
            ", isEditMode=" + isEditMode +
            ", partialEstimatorToken=" + partialEstimatorToken +
            ", resultLegacyRoute=" + resultLegacyRoute +
            '}';
  }

  /**
   * Package-private, and every field starts null.
   */
  EstimatorNavigationData2() {
  }

  /**
   * The builder mutates one held instance. build applies withDefaults to it and returns it, so
   * repeated builds return the same object.
   */
  public static class EstimatorNavigationDataBuilder {
    private final EstimatorNavigationData2 target;
    public EstimatorNavigationDataBuilder() {
      target = new EstimatorNavigationData2();
    }
    public EstimatorNavigationData2 build() {
      return target.withDefaults();
    }
    public EstimatorNavigationDataBuilder withEstimator(EstimatorType estimator) {
      target.setEstimator(estimator);
      return this;
    }
    public EstimatorNavigationDataBuilder withEditMode(Boolean editMode) {
      target.setEditMode(editMode);
      return this;
    }
    public EstimatorNavigationDataBuilder withProjectId(String projectId) {
      target.setProjectId(projectId);
      return this;
    }
    public EstimatorNavigationDataBuilder withProjectName(String projectName) {
      target.setProjectName(projectName);
      return this;
    }
    public EstimatorNavigationDataBuilder withResultLegacyRoute(String resultLegacyRoute) {
      target.setResultLegacyRoute(resultLegacyRoute);
      return this;
    }
    /**
     * Starts from a copy of source, token included. build then fills edit mode only if source
     * returned null for it.
     */
    public EstimatorNavigationDataBuilder(EstimatorNavigationDataSource source) {
      target = new EstimatorNavigationData2(source);
    }
  }
}
