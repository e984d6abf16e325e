/*
 * Abstract observable model for the product screen that holds the configurator, error view and
 * loading view in a PropertyStore keyed by ProductScreenProperties. Getters read that store and
 * setters write to it, and its change stream feeds an ObservableBinding, so data-binding callbacks
 * follow each set. The store also carries the screen's event group and its dismiss and back
 * handlers, which this class only passes through.
 */
package app.obrorix;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class ProductScreenModel implements ProductScreen {
  /**
   * Initialized before the constructor body, which asks it for its change stream.
   */
  private final PropertyStore store = new PropertyStore();

  private ObservableBinding binding;

  ProductScreenModel() {
    binding = new ObservableBinding(this, observeChanges());
  }

  /**
   * Returned straight from the store, with no wrapping or caching here.
   */
  public CancellableGroup getEvents() {
    return store.events();
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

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

  /**
   * The handler is handed to the store, and this class never invokes it itself.
   */
  public void setOnDismissListener(Runnable runnable) {
    store.setOnDismissListener(runnable);
  }

  @Override
  public final void detach() {
    store.detach();
  }

  public void setOnBackListener(Runnable runnable) {
    store.setOnBackListener(runnable);
  }

  /**
   * Two screen models are equal when their stores are, whatever their concrete subclass.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductScreenModel)) {
      return false;
    }
    ProductScreenModel other = (ProductScreenModel)o;
    return store.equals(other.store);
  }

  @Override
  public HiddenToggleItem getLoadingViewModel() {
    return get(ProductScreenProperties.LOADING_VIEW_MODEL);
  }

  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public ImageLabelActionView getErrorViewModel() {
    return get(ProductScreenProperties.ERROR_VIEW_MODEL);
  }

  public SCRATCHObservable<ChangeEvent> observeChanges() {
    return store.changes();
  }

  public void setErrorViewModel(ImageLabelActionView errorViewModel) {
    set(ProductScreenProperties.ERROR_VIEW_MODEL, errorViewModel);
  }

  /**
   * Reads the PRODUCT_CONFIGURATOR key, whose binding name is obroRix.
   */
  @Override
  public ProductConfigurator getObroRix() {
    return get(ProductScreenProperties.PRODUCT_CONFIGURATOR);
  }

  public void setLoadingViewModel(HiddenToggleItem loadingViewModel) {
    set(ProductScreenProperties.LOADING_VIEW_MODEL, loadingViewModel);
  }

  public void setObroRix(ProductConfigurator productConfigurator) {
    set(ProductScreenProperties.PRODUCT_CONFIGURATOR, productConfigurator);
  }
}
