/*
 * Keeps a folder item's title, name field, two buttons and hidden flag in one PropertyStore keyed
 * by FolderItemProperties. Every typed setter goes through put and every getter through get, so
 * the store is the only state. Data-binding listeners are served by an ObservableBinding fed from
 * the store's change stream. Equality, hash code and the lifecycle calls clearStore, cancel and
 * detach are all passed to the store.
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

public abstract class FolderItemModel implements FolderItemView {
  private final PropertyStore _livedata = new PropertyStore();

  FolderItemModel() {
  }

  public void setTitle(TextItem value) {
    put(FolderItemProperties.title, value);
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
    // The primary button is whatever setConfirmButton stored under the confirmButton key.
    return get(FolderItemProperties.confirmButton);
  }

  /**
   * Field initialisers run in textual order, and _livedata is declared above this one, so the
   * store already exists when observeState is called here.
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
    if(!(obj instanceof FolderItemModel)) {
      return false;
    }
    FolderItemModel other = (FolderItemModel)obj;
    // Two distinct instances are equal when their stores are equal. This must stay consistent with
    // hashCode, which also comes from the store.
    return _livedata.equals(other._livedata);
  }

  public void setConfirmButton(ButtonModel value) {
    put(FolderItemProperties.confirmButton, value);
  }

  @Override
  public TextFieldLabelItem getName() {
    return get(FolderItemProperties.name);
  }

  public void setName(TextFieldLabelItem value) {
    put(FolderItemProperties.name, value);
  }

  @Override
  public TextItem getTitle() {
    return get(FolderItemProperties.title);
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
    return get(FolderItemProperties.hidden);
  }

  public void setDeleteButton(ButtonModel value) {
    put(FolderItemProperties.deleteButton, value);
  }

  public SCRATCHObservable<ChangeEvent> observeState() {
    return _livedata.observeChanges();
  }

  @Override
  public ButtonModel getSecondaryButton() {
    // The secondary button is whatever setDeleteButton stored under the deleteButton key.
    return get(FolderItemProperties.deleteButton);
  }
}
