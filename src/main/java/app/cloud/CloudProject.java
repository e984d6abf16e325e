/*
 * Abstract project model whose with* methods return a new copy built through CloudProjectValue's
 * builder instead of changing the receiver. Each copy starts from builderFrom(this), which copies
 * the current values through CloudProjectValue's copy constructor, and build fills in null lists.
 * withMobileDataDefaults chains two such copies, one for the emptied estimator and one for the
 * completion flag.
 */
package app.cloud;

import app.estimate.GenericEstimator;
import checkout.ProductEntry;

import java.util.Collections;
import java.util.List;

public abstract class CloudProject {

  public CloudProject withProjectUid(String newProjectUid) {
    return CloudProjectValue.builderFrom(this)
        .setProjectUid(newProjectUid)
        .build();
  }

  public CloudProject withSections(List<CloudProjectSection> newSections) {
    return CloudProjectValue.builderFrom(this)
        .setSections(newSections)
        .build();
  }

  public CloudProject withMobileData(MobileData mobileData) {
    return CloudProjectValue.builderFrom(this)
        .setMobileData(mobileData)
        .build();
  }

  /**
   * Returns this unchanged in three cases: there is no mobile data, there is no estimator source,
   * or the estimator has no products without cloud data. Otherwise it returns a new project, built
   * from two builder copies, whose estimator has an empty recommended list and whose completion
   * flag is true.
   */
  public CloudProject withMobileDataDefaults() {
    MobileData projectMobileData = getMobileData();
    if (projectMobileData == null) {
      return this;
    }
    GenericEstimator source = projectMobileData.getSource();
    if (source == null) {
      return this;
    }
    // Products lacking cloud data are cleared and the estimator is flagged for completion
    if (source.hasProductsWithoutCloudData()) {
      MobileData projectMobileDataUpdated = projectMobileData.withSource(source.withRecommendedProducts(Collections.emptyList()));
      // The order matters: the completion flag is set on the copy that already holds the updated
      // mobile data, so neither change is lost.
      return this.withMobileData(projectMobileDataUpdated).withEstimatorCompletionRequired(true);
    }

    return this;
  }

  public CloudProject withEstimatorCompletionRequired(Boolean newEstimatorCompletionRequired) {
    return CloudProjectValue.builderFrom(this)
        .setEstimatorCompletionRequired(newEstimatorCompletionRequired)
        .build();
  }

  public abstract String getProjectUid();
  public abstract String getCreationTime();
  public abstract String getModifiedTime();
  public abstract CustomerContact getCustomerContact();
  public abstract String getName();
  public abstract String getNotes();
  public abstract int getNumberOfSections();
  public abstract List<CloudProjectSection> getSections();
  public abstract MobileData getMobileData();
  public abstract List<ProductEntry> getEntriesDeleted();
  public abstract Boolean getEstimatorCompletionRequired();
}
