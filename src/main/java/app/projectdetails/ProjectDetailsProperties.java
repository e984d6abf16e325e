/*
 * Describes the twelve bindable properties of the project details screen, each as a Property2
 * carrying its name, getter name, setter name and value type. ProjectDetailsScreenBase uses these
 * same constants as keys into its property store, and allProperties hands the full set to
 * ValidatedField.
 */
package app.projectdetails;

import app.binding.ValidatedField;

import app.button.ButtonModel;

import app.content.ToolbarModel;

import app.floorplan.RoomDetailsContent;

import app.items.ProjectStatusItem;

import app.notes.NoteFieldModel;

import app.property.Property2;

import app.room.products.ProductsSection;

import app.roomdetails.OptionsView;
import app.roomdetails.photos.PhotosSection;

import app.subtitle.Subtitle;

import app.ui.recommendation.ProductHeaderViewModel;

import clientinfo.ClientInfoContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Property class for {@link ProjectDetailsScreen}.
 */
public class ProjectDetailsProperties extends ValidatedField<ProjectDetailsScreenBase> {
  /**
   * The name strings match the getter and setter names declared in ProjectDetailsScreenBase, as
   * they do for every entry here.
   */
  public static final Property2<ToolbarModel> toolbar = new Property2<>(
      "toolbar",
      "getToolbar",
      "setToolbar",
      ToolbarModel.class);

  public static final Property2<ClientInfoContainer> clientInformation = new Property2<>(
      "clientInformation",
      "getClientInformation",
      "setClientInformation",
      ClientInfoContainer.class);

  public static final Property2<RoomDetailsContent> planSection = new Property2<>(
      "planSection",
      "getPlanSection",
      "setPlanSection",
      RoomDetailsContent.class);

  public static final Property2<ProjectStatusItem> projectStatusItem = new Property2<>(
      "projectStatusItem",
      "getProjectStatusItem",
      "setProjectStatusItem",
      ProjectStatusItem.class);

  public static final Property2<OptionsView> optionSection = new Property2<>(
      "optionSection",
      "getOptionSection",
      "setOptionSection",
      OptionsView.class);

  public static final Property2<ProductHeaderViewModel> recommendedProductsSection = new Property2<>(
      "recommendedProductsSection",
      "getRecommendedProductsSection",
      "setRecommendedProductsSection",
      ProductHeaderViewModel.class);

  public static final Property2<ProductsSection> productSection = new Property2<>(
      "productSection",
      "getProductSection",
      "setProductSection",
      ProductsSection.class);

  public static final Property2<PhotosSection> photosSection = new Property2<>(
      "photosSection",
      "getPhotosSection",
      "setPhotosSection",
      PhotosSection.class);

  public static final Property2<NoteFieldModel> notes = new Property2<>(
      "notes",
      "getNotes",
      "setNotes",
      NoteFieldModel.class);

  /**
   * Typed as Subtitle; the presenter stores its ShareController under this key.
   */
  public static final Property2<Subtitle> shareProject = new Property2<>(
      "shareProject",
      "getShareProject",
      "setShareProject",
      Subtitle.class);

  public static final Property2<ButtonModel> shareButton = new Property2<>(
      "shareButton",
      "getShareButton",
      "setShareButton",
      ButtonModel.class);

  public static final Property2<ButtonModel> deleteButton = new Property2<>(
      "deleteButton",
      "getDeleteButton",
      "setDeleteButton",
      ButtonModel.class);

  /**
   * Adding a property takes a constant, an entry in this list, and a getter and setter in the base
   * class; a constant left out of the list is not passed to ValidatedField. The list is
   * unmodifiable, and the raw type lets properties with different value types share it.
   */
  @SuppressWarnings("rawtypes")
  public static final List<? extends Property2> allProperties = Collections.unmodifiableList(Arrays.asList(
      toolbar,
      clientInformation,
      planSection,
      projectStatusItem,
      optionSection,
      recommendedProductsSection,
      productSection,
      photosSection,
      notes,
      shareProject,
      shareButton,
      deleteButton));

  /**
   * Passes the screen, both flags and the complete property list to ValidatedField; the flags are
   * only forwarded here.
   */
  public ProjectDetailsProperties(
      ProjectDetailsScreenBase element, boolean sourced, boolean mutableDefault) {
    super(element, sourced, mutableDefault, allProperties);
  }
}
