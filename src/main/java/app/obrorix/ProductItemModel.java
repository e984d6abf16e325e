/*
 * Abstract observable model for a product item, with its six values kept in a PropertyStore keyed
 * by ProductItemProperties. Getters read the store and the setters write through set. The store's
 * change stream feeds the ObservableBinding made in the constructor, so data-binding callbacks
 * follow each set. There is no builder: subclasses supply the Pager methods, and values arrive
 * through setters.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.action.TapAction;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import app.text2.TextItem;

import app.ui3.IconItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ProductItemModel implements ProductItem {
  private final PropertyStore store = new PropertyStore();

  /**
   * Created once in the constructor; observeChanges needs the store there, which field
   * initialization has already set up before the constructor body runs.
   */
  private ObservableBinding binding;

  ProductItemModel() {
    binding = new ObservableBinding(this, observeChanges());
  }

  public void setTap(TapAction tap) {
    set(ProductItemProperties.TAP, tap);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

  public void setTitle(TextItem title) {
    set(ProductItemProperties.TITLE, title);
  }

  /**
   * All six named setters route through this one write to the store.
   */
  public <T> void set(PropertyKey<T> key, T value) {
    store.set(key, value);
  }

  @Override
  public final void attach() {
    store.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return store.observe(key);
  }

  @Override
  public synchronized void cancel() {
    store.cancel();
  }

  @Override
  public TapAction getTap() {
    return get(ProductItemProperties.TAP);
  }

  @Override
  public final void detach() {
    store.detach();
  }

  /**
   * Equality follows store contents, so two items holding the same values are equal, and lists of
   * items compare the same way.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductItemModel)) {
      return false;
    }
    ProductItemModel other = (ProductItemModel)o;
    return store.equals(other.store);
  }

  @Override
  public IconItem getImage() {
    return get(ProductItemProperties.IMAGE);
  }

  @Override
  public TextItem getTitle() {
    return get(ProductItemProperties.TITLE);
  }

  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public ImageShape getItemType() {
    return get(ProductItemProperties.ITEM_TYPE);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isSelected() {
    return get(ProductItemProperties.IS_SELECTED);
  }

  public SCRATCHObservable<ChangeEvent> observeChanges() {
    return store.changes();
  }

  public void setImage(IconItem image) {
    set(ProductItemProperties.IMAGE, image);
  }

  @Override
  public Boolean isAvailable() {
    return get(ProductItemProperties.IS_AVAILABLE);
  }

  public void setIsAvailable(Boolean isAvailable) {
    set(ProductItemProperties.IS_AVAILABLE, isAvailable);
  }

  public void setIsSelected(Boolean isSelected) {
    set(ProductItemProperties.IS_SELECTED, isSelected);
  }

  public void setItemType(ImageShape itemType) {
    set(ProductItemProperties.ITEM_TYPE, itemType);
  }
}
