/*
 * Keeps a confirm, delete and cancel button and a hidden flag in one PropertyStore keyed by
 * FolderActionsProperties. Each setter and its matching getter use the same key; for example,
 * setCancelButton writes deleteButtonProperty and getCancelButton reads it back. applyDefaults
 * opens an editor, sets hidden to false if nothing is set, commits, and returns this so it can be
 * chained after construction. Binding listeners, equality, hash code and lifecycle calls all go to
 * the store.
 */
package app.projectlist;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.Property;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ProjectButtonsModel implements ProjectButtons {
  private final PropertyStore _livedata = new PropertyStore();

  ProjectButtonsModel() {
  }

  public void setDeleteButton(ButtonModel value) {
    // Stored under renameButtonProperty, the same key getDeleteButton reads.
    put(FolderActionsProperties.renameButtonProperty, value);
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
  public ButtonModel getConfirmButton() {
    return get(FolderActionsProperties.addToFolderButtonProperty);
  }

  /**
   * Declared after _livedata so that the store already exists when observeState runs during field
   * initialisation.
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

  public <T> void put(PropertyKey<T> key, T value) {
    _livedata.set(key, value);
  }

  public void setCancelButton(ButtonModel value) {
    put(FolderActionsProperties.deleteButtonProperty, value);
  }

  @Override
  public final void detach() {
    _livedata.detach();
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof ProjectButtonsModel)) {
      return false;
    }
    ProjectButtonsModel other = (ProjectButtonsModel)obj;
    return _livedata.equals(other._livedata);
  }

  public void setConfirmButton(ButtonModel value) {
    put(FolderActionsProperties.addToFolderButtonProperty, value);
  }

  @Override
  public Boolean isHidden() {
    return get(FolderActionsProperties.isHiddenProperty);
  }

  @Override
  public ButtonModel getDeleteButton() {
    return get(FolderActionsProperties.renameButtonProperty);
  }

  /**
   * Returns this for chaining. The editor's changes are applied by commit.
   */
  public ProjectButtonsModel applyDefaults() {
    PropertyValues editor = newEditor();
    initHiddenDefault(editor);
    editor.commit();
    return this;
  }

  @Override
  public int hashCode() {
    return _livedata.hashCode();
  }

  /**
   * Fills the key only when the editor reads null, so an explicit true or false already set is
   * kept. The default is decoded by BooleanAttributeReader from the attribute map {value: false}.
   */
  public void initHiddenDefault(PropertyValues editor) {
    Property key = FolderActionsProperties.isHiddenProperty;
    if(editor.read(key) == null) {
      Map attrs = MapBuilder.builder().put("value", false).build();
      editor.set(key, new BooleanAttributeReader().readValue(Boolean.class, attrs));
    }
  }

  @Override
  public ButtonModel getCancelButton() {
    return get(FolderActionsProperties.deleteButtonProperty);
  }

  public SCRATCHObservable<ChangeEvent> observeState() {
    return _livedata.observeChanges();
  }

  public <T> T get(PropertyKey<T> key) {
    return _livedata.read(key);
  }

  /**
   * Synchronized like cancel. Each call opens a fresh editor on the store.
   */
  public synchronized PropertyValues newEditor() {
    return _livedata.edit();
  }
}
