/*
 * Read-only contract of the project details screen: twelve getters for its section models plus
 * addItems taking a list of PhotoSource, on top of ValidatedItem parameterised with
 * ProjectDetailsView. ProjectDetailsScreenBase implements the getters and the presenter implements
 * addItems.
 */
package app.projectdetails;

import app.button.ButtonModel;

import app.content.ToolbarModel;

import app.estimate.PhotoSource;

import app.floorplan.RoomDetailsContent;

import app.items.ProjectStatusItem;

import app.notes.NoteFieldModel;

import app.room.products.ProductsSection;

import app.roomdetails.OptionsView;
import app.roomdetails.photos.PhotosSection;

import app.subtitle.Subtitle;

import app.ui.recommendation.ProductHeaderViewModel;

import app.ui3.ValidatedItem;

import clientinfo.ClientInfoContainer;

import java.util.List;

public interface ProjectDetailsScreen extends ValidatedItem<ProjectDetailsView> {
  PhotosSection getPhotosSection();

  /**
   * The presenter puts the list in front of the project's options and saves the result.
   */
  void addItems(List<PhotoSource> list);

  OptionsView getOptionSection();

  ProductsSection getProductSection();

  ButtonModel getShareButton();

  RoomDetailsContent getPlanSection();

  NoteFieldModel getNotes();

  ToolbarModel getToolbar();

  Subtitle getShareProject();

  ProductHeaderViewModel getRecommendedProductsSection();

  ButtonModel getDeleteButton();

  ProjectStatusItem getProjectStatusItem();

  ClientInfoContainer getClientInformation();
}
