/*
 * Backs AddedProductListSection with a PropertyStore, where each getter and setter reads or writes
 * a typed PropertyKey. The store's change stream feeds an ObservableBinding, which forwards
 * changes to the data-binding callbacks added and removed here. release, cancel and detach are
 * passed straight to the same store. Equality is delegated to the store as well, so two models are
 * equal when their stores are.
 */
package app.product.detail;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class AddedProductListSectionModel implements AddedProductListSection {

  private final PropertyStore observableModel = new PropertyStore();
  /**
   * Must stay below observableModel: field initializers run in textual order, and
   * getChangeObservable reads observableModel, which would still be null if this line came first.
   */
  private ObservableBinding binder = new ObservableBinding(this, getChangeObservable());

  /**
   * Package-private, so code outside this package gets instances through subclasses such as
   * RecommendedProductsSectionImpl.
   */
  AddedProductListSectionModel() {
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binder.subscribe(callback);
  }
  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binder.unsubscribe(callback);
  }
  @Override
  public final void release() {
    observableModel.release();
  }
  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return observableModel.observe(key);
  }
  @Override
  public synchronized void cancel() {
    observableModel.cancel();
  }
  @Override
  public final void detach() {
    observableModel.detach();
  }
  /**
   * equals and hashCode both rest on the store alone, so they stay consistent; the identity check
   * is only a shortcut.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AddedProductListSectionModel)) {
      return false;
    }
    AddedProductListSectionModel other = (AddedProductListSectionModel) obj;
    return this.observableModel.equals(other.observableModel);
  }
  public <T> T getProperty(PropertyKey<T> key) {
    return observableModel.getValue(key);
  }
  @Override
  public int hashCode() {
    return observableModel.hashCode();
  }
  @Override
  public Boolean isHidden() {
    return getProperty(AddedProductListSectionProperties.isHiddenProperty);
  }
  public SCRATCHObservable<ChangeEvent> getChangeObservable() {
    return observableModel.getChanges();
  }
  public void setHidden(Boolean hidden) {
    setProperty(AddedProductListSectionProperties.isHiddenProperty, hidden);
  }
  public void setSections(List<Section> sections) {
    setProperty(AddedProductListSectionProperties.sectionsProperty, sections);
  }
  @Override
  public List<Section> getSections() {
    return getProperty(AddedProductListSectionProperties.sectionsProperty);
  }
  public com.dralanor.scratch.core.event.CancellableGroup getEventSet() {
    return observableModel.getEventSet();
  }
  public <T> void setProperty(PropertyKey<T> key, T value) {
    observableModel.setValue(key, value);
  }
}
