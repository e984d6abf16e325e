/*
 * Keeps a dialog's list of button items in a PropertyStore under ProjectItemsProperties.items and
 * exposes it through getItems. Writes go through ItemsEditor, which wraps a store editor so that
 * sets can be chained and then applied together. Binding listeners, equality, hash code and
 * lifecycle calls are delegated to the store.
 */
package app.projectlist;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class ProjectItemsModel implements ProjectItems {
  private final PropertyStore _livedata = new PropertyStore();

  ProjectItemsModel() {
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
  public List<ButtonModel> getItems() {
    return get(ProjectItemsProperties.items);
  }

  /**
   * Must stay below _livedata, because observeState reads the store during field initialisation.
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

  @Override
  public final void detach() {
    _livedata.detach();
  }

  @Override
  public boolean equals(Object obj) {
    if(this == obj) {
      return true;
    }
    if(!(obj instanceof ProjectItemsModel)) {
      return false;
    }
    ProjectItemsModel other = (ProjectItemsModel)obj;
    return _livedata.equals(other._livedata);
  }

  public <T> T get(PropertyKey<T> key) {
    return _livedata.read(key);
  }

  @Override
  public int hashCode() {
    return _livedata.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> observeState() {
    return _livedata.observeChanges();
  }

  /**
   * Setters return the editor for chaining, as in createEditor().setItems(list).apply(). The
   * values are committed by apply.
   */
  public static class ItemsEditor {
    private final PropertyValues _livedata;

    ItemsEditor(PropertyValues propertyValues) {
      _livedata = propertyValues;
    }

    public void apply() {
      this._livedata.commit();
    }

    public ItemsEditor setItems(List<ButtonModel> value) {
      _livedata.set(ProjectItemsProperties.items, value);
      return this;
    }
  }

  /**
   * Synchronized, and each call opens a fresh editor on the store.
   */
  public synchronized PropertyValues newEditor() {
    return _livedata.edit();
  }

  public ItemsEditor createEditor() {
    return new ItemsEditor(newEditor());
  }
}
