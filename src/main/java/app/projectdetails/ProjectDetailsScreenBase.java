/*
 * Stores the screen's section models in a PropertyStore keyed by the ProjectDetailsProperties
 * constants and exposes them through typed getters and setters. The same store supplies change
 * events, which feed an ObservableBinding so data-binding callbacks can be added and removed,
 * along with attach, detach, cancel and the event group the presenter passes to its tasks.
 * Subclasses fill the sections through the setters. Equality and hash code follow the store, so
 * two screens are equal when their stores are.
 */
package app.projectdetails;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import app.content.ToolbarModel;

import app.floorplan.RoomDetailsContent;

import app.items.ProjectStatusItem;

import app.notes.NoteFieldModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import app.room.products.ProductsSection;

import app.roomdetails.OptionsView;
import app.roomdetails.photos.PhotosSection;

import app.subtitle.Subtitle;

import app.ui.recommendation.ProductHeaderViewModel;

import clientinfo.ClientInfoContainer;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProjectDetailsScreenBase implements ProjectDetailsScreen {
  /**
   * Must stay declared before bindings: Java runs field initializers in order, and the bindings
   * initializer calls createEvents, which reads this field, so moving it below would pass
   * createEvents a null store.
   */
  private final PropertyStore scratchDelegate = new PropertyStore();

  /**
   * Built during construction from the store's change stream; callbacks added through
   * addOnPropertyChangedCallback are registered with it.
   */
  private ObservableBinding bindings = new ObservableBinding(this, createEvents());

  /**
   * Package-private, so only classes in this package can extend the base.
   */
  ProjectDetailsScreenBase() {}

  /**
   * The key's type parameter ties each stored value to the property's declared type.
   */
  public <T> void setProperty(PropertyKey<T> key, T t) {
    scratchDelegate.set(key, t);
  }

  public <T> T getProperty(PropertyKey<T> key) {
    return scratchDelegate.get(key);
  }

  /**
   * The back and dismiss listeners are held by the store, not by this class.
   */
  public void setOnBackListener(Runnable backListener) {
    scratchDelegate.setOnBackListener(backListener);
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return scratchDelegate.observe(key);
  }

  public void setOnDismissListener(Runnable listener) {
    scratchDelegate.setOnDismissListener(listener);
  }

  /**
   * Also called once by the bindings initializer while the object is being constructed.
   */
  public SCRATCHObservable<ChangeEvent> createEvents() {
    return scratchDelegate.changes();
  }

  /**
   * attach and detach are final, so subclasses cannot change how the store attaches and detaches.
   */
  @Override
  public final void detach() {
    scratchDelegate.detach();
  }

  @Override
  public final void attach() {
    scratchDelegate.attach();
  }

  /**
   * The presenter's override calls this before it unhooks its controllers.
   */
  @Override
  public synchronized void cancel() {
    scratchDelegate.cancel();
  }

  /**
   * Event group owned by the store; the presenter passes it to its taskFactory and roomProcessor
   * calls.
   */
  public CancellableGroup getEvents() {
    return scratchDelegate.getEvents();
  }

  /**
   * Two screens are equal when their stores are equal, whatever their concrete subclass or other
   * fields; hashCode uses the same store so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProjectDetailsScreenBase)) return false;
    ProjectDetailsScreenBase that = (ProjectDetailsScreenBase) o;

    return scratchDelegate.equals(that.scratchDelegate);
  }

  @Override
  public int hashCode() {
    return scratchDelegate.hashCode();
  }

  /**
   * Each getter reads the store with its matching ProjectDetailsProperties constant, so it returns
   * whatever the last setter call stored under that key.
   */
  @Override
  public PhotosSection getPhotosSection() {
    return getProperty(ProjectDetailsProperties.photosSection);
  }

  @Override
  public OptionsView getOptionSection() {
    return getProperty(ProjectDetailsProperties.optionSection);
  }

  /**
   * Callbacks are kept by the ObservableBinding, which is driven by the store's change events.
   */
  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    bindings.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    bindings.removeOnPropertyChangedCallback(callback);
  }

  /**
   * gets handle for the productSection attribute
   */
  @Override
  public ProductsSection getProductSection() {
    return getProperty(ProjectDetailsProperties.productSection);
  }

  /**
   * gets handle for the shareButton attribute
   */
  @Override
  public ButtonModel getShareButton() {
    return getProperty(ProjectDetailsProperties.shareButton);
  }

  /**
   * gets handle for the planSection attribute
   */
  @Override
  public RoomDetailsContent getPlanSection() {
    return getProperty(ProjectDetailsProperties.planSection);
  }

  /**
   * gets handle for the notes attribute
   */
  @Override
  public NoteFieldModel getNotes() {
    return getProperty(ProjectDetailsProperties.notes);
  }

  /**
   * gets handle for the toolbar attribute
   */
  @Override
  public ToolbarModel getToolbar() {
    return getProperty(ProjectDetailsProperties.toolbar);
  }

  /**
   * gets handle for the recommended products attribute
   */
  @Override
  public ProductHeaderViewModel getRecommendedProductsSection() {
    return getProperty(ProjectDetailsProperties.recommendedProductsSection);
  }

  /**
   * gets handle for the shareProject attribute
   */
  @Override
  public Subtitle getShareProject() {
    return getProperty(ProjectDetailsProperties.shareProject);
  }

  /**
   * gets handle for the deleteButton attribute
   */
  @Override
  public ButtonModel getDeleteButton() {
    return getProperty(ProjectDetailsProperties.deleteButton);
  }

  /**
   * gets handle for the projectStatusItem attribute
   */
  @Override
  public ProjectStatusItem getProjectStatusItem() {
    return getProperty(ProjectDetailsProperties.projectStatusItem);
  }

  /**
   * gets handle for the clientInformation attribute
   */
  @Override
  public ClientInfoContainer getClientInformation() {
    return getProperty(ProjectDetailsProperties.clientInformation);
  }

  /**
   * sets handle for the productSection attribute
   */
  public void setProductSection(ProductsSection productSection) {
    setProperty(ProjectDetailsProperties.productSection, productSection);
  }

  /**
   * sets handle for the shareButton attribute
   */
  public void setShareButton(ButtonModel shareButton) {
    setProperty(ProjectDetailsProperties.shareButton, shareButton);
  }

  /**
   * sets handle for the planSection attribute
   */
  public void setPlanSection(RoomDetailsContent planSection) {
    setProperty(ProjectDetailsProperties.planSection, planSection);
  }

  /**
   * sets handle for the notes attribute
   */
  public void setNotes(NoteFieldModel notes) {
    setProperty(ProjectDetailsProperties.notes, notes);
  }

  /**
   * sets handle for the toolbar attribute
   */
  public void setToolbar(ToolbarModel toolbar) {
    setProperty(ProjectDetailsProperties.toolbar, toolbar);
  }

  /**
   * sets handle for the recommendedProducts attribute
   */
  public void setRecommendedProductsSection(ProductHeaderViewModel recommendedProducts) {
    setProperty(ProjectDetailsProperties.recommendedProductsSection, recommendedProducts);
  }

  /**
   * sets handle for the shareProject attribute
   */
  public void setShareProject(Subtitle shareProject) {
    setProperty(ProjectDetailsProperties.shareProject, shareProject);
  }

  /**
   * sets handle for the deleteButton attribute
   */
  public void setDeleteButton(ButtonModel deleteButton) {
    setProperty(ProjectDetailsProperties.deleteButton, deleteButton);
  }

  /**
   * sets handle for the projectStatusItem attribute
   */
  public void setProjectStatusItem(ProjectStatusItem projectStatusItem) {
    setProperty(ProjectDetailsProperties.projectStatusItem, projectStatusItem);
  }

  /**
   * sets handle for the clientInformation attribute
   */
  public void setClientInformation(ClientInfoContainer clientInformation) {
    setProperty(ProjectDetailsProperties.clientInformation, clientInformation);
  }

  /**
   * sets handle for the photosSection attribute
   */
  public void setPhotosSection(PhotosSection photosSection) {
    setProperty(ProjectDetailsProperties.photosSection, photosSection);
  }

  /**
   * Writes the options section under the optionSection key, like the documented setters above.
   */
  public void setOptionSection(OptionsView optionSection) {
    setProperty(ProjectDetailsProperties.optionSection, optionSection);
  }
}
