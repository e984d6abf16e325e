/*
 * Read-only estimator, project and route fields that EstimatorNavigationData2 copies, where
 * isEditMode is a boxed Boolean that may be null.
 */
package app.floorplan5;

import app.survey2.EstimatorType;

public interface EstimatorNavigationDataSource {

  String getProjectId();

  Boolean isEditMode();

  String getProjectName();

  String getPartialEstimatorToken();

  EstimatorType getEstimator();
  
  String getResultLegacyRoute();
}
