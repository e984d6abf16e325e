/*
 * Keeps a project item's title, name field, confirm and delete buttons and hidden flag in one
 * PropertyStore keyed by RenameProjectProperties. Typed getters and setters all go through get and
 * put, and any key can also be written directly through put. Data-binding listeners are served by
 * an ObservableBinding built on the store's change stream. Equality, hash code and lifecycle calls
 * are delegated to the store.
 */
package app.projectlist;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.form.TextFieldLabelItem;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProjectItemModel implements ProjectItemView {
  private final PropertyStore _livedata = new PropertyStore();

  ProjectItemModel() {
  }

  public void setTitle(TextItem value) {
    put(RenameProjectProperties.titleProperty, value);
  }

  @Override
  public final void clearStore() {
    _livedata.clearStore();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return _livedata.observeKey(key);
  }

  @Override
  public ButtonModel getPrimaryButton() {
    // The primary button is whatever setConfirmButton stored under confirmButtonProperty.
    return get(RenameProjectProperties.confirmButtonProperty);
  }

  /**
   * Relies on _livedata being initialised first, because field initialisers run in declaration
   * order.
   */
  private ObservableBinding _binding = new ObservableBinding(this, observeState());

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    _binding.addListener(listener);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
    _binding.removeListener(listener);
  }

  @Override
  public synchronized void cancel() {
    _livedata.cancel();
  }

  /**
   * Returns the store's own event group, so subscriptions added to it are held by the store rather
   * than by this model.
   */
  public CancellableGroup getEvents() {
    return _livedata.getEvents();
  }

  public <T> void put(PropertyKey<T> key, T value) {
    _livedata.set(key, value);
  }

  public void setOnDismissListener(Runnable listener) {
    _livedata.setOnDismiss(listener);
  }

  @Override
  public final void detach() {
    _livedata.detach();
  }

  public void setOnBackListener(Runnable listener) {
    _livedata.setOnBack(listener);
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof ProjectItemModel)) {
      return false;
    }
    ProjectItemModel other = (ProjectItemModel)obj;
    // Equality depends only on the stores, matching hashCode below.
    return _livedata.equals(other._livedata);
  }

  public void setConfirmButton(ButtonModel value) {
    put(RenameProjectProperties.confirmButtonProperty, value);
  }

  @Override
  public TextFieldLabelItem getName() {
    return get(RenameProjectProperties.nameProperty);
  }

  public void setName(TextFieldLabelItem value) {
    put(RenameProjectProperties.nameProperty, value);
  }

  @Override
  public TextItem getTitle() {
    return get(RenameProjectProperties.titleProperty);
  }

  public <T> T get(PropertyKey<T> key) {
    return _livedata.read(key);
  }

  @Override
  public int hashCode() {
    return _livedata.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return get(RenameProjectProperties.isHiddenProperty);
  }

  public void setDeleteButton(ButtonModel value) {
    put(RenameProjectProperties.deleteButtonProperty, value);
  }

  public SCRATCHObservable<ChangeEvent> observeState() {
    return _livedata.observeChanges();
  }

  @Override
  public ButtonModel getSecondaryButton() {
    // The secondary button is whatever setDeleteButton stored under deleteButtonProperty.
    return get(RenameProjectProperties.deleteButtonProperty);
  }
}
