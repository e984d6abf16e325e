/*
 * Abstract observable model for a section that keeps its header, items and tooltip in a
 * PropertyStore keyed by SectionProperties. Setters write through set and getters read the store.
 * The store's change stream feeds an ObservableBinding created in the constructor, so data-binding
 * callbacks follow each set. There is no builder, so values arrive only through setters.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class SectionModel implements Section {
  /**
   * Initialized before the constructor body, which reads its change stream.
   */
  private final PropertyStore store = new PropertyStore();

  private ObservableBinding binding;

  SectionModel() {
    binding = new ObservableBinding(this, observeChanges());
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public ButtonModel getTooltip() {
    return get(SectionProperties.TOOLTIP);
  }

  @Override
  public final void attach() {
    store.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return store.observe(key);
  }

  /**
   * Returns the list held in the store; each element model compares by its own store, which
   * SectionViewModel relies on through List.equals.
   */
  @Override
  public List<ProductItem> getItems() {
    return get(SectionProperties.ITEMS);
  }

  @Override
  public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public final void detach() {
    store.detach();
  }

  /**
   * Equal when the stores are equal, for any subclass; hashCode matches.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SectionModel)) {
      return false;
    }
    SectionModel other = (SectionModel)o;
    return store.equals(other.store);
  }

  @Override
  public TextItem getHeader() {
    return get(SectionProperties.HEADER);
  }

  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> observeChanges() {
    return store.changes();
  }

  public void setHeader(TextItem header) {
    set(SectionProperties.HEADER, header);
  }

  public void setItems(List<ProductItem> items) {
    set(SectionProperties.ITEMS, items);
  }

  public void setTooltip(ButtonModel tooltip) {
    set(SectionProperties.TOOLTIP, tooltip);
  }

  public <T> void set(PropertyKey<T> key, T value) {
    store.set(key, value);
  }
}
