/*
 * Lists the navigation and dialog calls the presenter makes on the project details screen, on top
 * of ProjectDetailsPresenterView. Ten take a Route, two a ProjectContentNavigation, one an
 * EstimatorNavigationDataSource, and the rest take no argument.
 */
package app.projectdetails;

import app.floorplan5.EstimatorNavigationDataSource;
import app.floorplan5.ProjectContentNavigation;

import net.soltezo.Route;

public interface ProjectDetailsView extends ProjectDetailsPresenterView {
  void showRenameDialog(Route planLink);

  void showDeleteConfirmation(Route planLink);

  void showPlanDialog(Route planLink);

  void showProductsPage(ProjectContentNavigation link);

  void showNotesEditor();

  void showDitraHeatDialog(Route planLink);

  void askForCameraPermission();

  /**
   * The presenter calls this when photos are added, before it saves them.
   */
  void showLoading();

  void showSettings();

  void showErrorDialog(EstimatorNavigationDataSource navigationFor);

  void showInfoPage(ProjectContentNavigation productRequest);

  void showShareSheet(Route planLink);

  void showNotesDialog(Route planLink);

  void showPhotoDialog(Route planLink);

  void showMultiEstimatorDialog(Route estimatorDialogLink);

  void navigateToDeviceSettings();

  void showDeleteProjectDialog(Route planLink);

  void showPlanPage();

  void showOptionsDialog(Route variantsLink);
}
