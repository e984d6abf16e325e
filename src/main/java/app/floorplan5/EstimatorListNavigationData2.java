/*
 * Carries one folder id as a value object implementing EstimatorListNavigationDataSource. The copy
 * constructor, the setter and the builder all fill that one field, and build returns the instance
 * as it is. equals requires exactly this class and equal or both-null ids.
 */
package app.floorplan5;

public class EstimatorListNavigationData2 implements EstimatorListNavigationDataSource {

  String folderId;

  public EstimatorListNavigationData2(EstimatorListNavigationDataSource source) {
    this();
    copyFrom(source);
  }
  
  public static EstimatorListNavigationDataBuilder builder() {
    return new EstimatorListNavigationDataBuilder();
  }

  public EstimatorListNavigationData2 build() {
    return this;
  }

  @Override
  public String getFolderId() {
    return folderId;
  }
  
  public void copyFrom(EstimatorListNavigationDataSource source) {
    this.folderId = source.getFolderId();
  }

  public void setFolderId(String folderId) {
      this.folderId = folderId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    EstimatorListNavigationDataSource that = (EstimatorListNavigationDataSource) o;

    if (getFolderId() != null ? !getFolderId().equals(that.getFolderId()) : that.getFolderId() != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // A null folder id hashes to 0, and otherwise the String hash is used; "a", for example, gives
    // 97.
    return getFolderId() != null ? getFolderId().hashCode() : 0;
  }

  @Override
  public String toString() {
    return "JavaEstimatorListNavigationData{" +
            "folderId=" + folderId +
            '}';
  }

  public EstimatorListNavigationData2() {
  }

  /**
   * Each with-call mutates the single held instance, which build returns as is.
   */
  public static class EstimatorListNavigationDataBuilder {
    private final EstimatorListNavigationData2 target;
    public EstimatorListNavigationDataBuilder() {
      target = new EstimatorListNavigationData2();
    }
    public EstimatorListNavigationData2 build() {
      return target.build();
    }
    public EstimatorListNavigationDataBuilder withFolderId(String folderId) {
      target.setFolderId(folderId);
      return this;
    }
    public EstimatorListNavigationDataBuilder(EstimatorListNavigationDataSource source) {
      target = new EstimatorListNavigationData2(source);
    }
  }

}
