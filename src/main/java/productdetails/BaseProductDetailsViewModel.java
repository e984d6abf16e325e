/*
 * Keeps the product details screen's toolbar and five row models in one PropertyStore. Every typed
 * getter and setter reads or writes that store through getValue and setValue, using a key from
 * ProductDetailsProperties. The store's change stream feeds an ObservableBinding, which relays
 * changes to callbacks added through addOnPropertyChangedCallback. Lifecycle calls, the events
 * group, per-key observation and equality all delegate to the same store, so two instances compare
 * equal when their stores do.
 */
package productdetails;

import app.binding.ObservableBinding;

import app.content.ToolbarModel;

import app.productdetails3.RowViewModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class BaseProductDetailsViewModel implements ProductDetailsViewModel {

  /**
   * Built in the constructor from getObservable, so it carries the store's change stream to every
   * subscribed callback.
   */
  private ObservableBinding binding;
  /**
   * Java runs field initialisers before the constructor body, so the store already exists when the
   * constructor calls getObservable.
   */
  private final PropertyStore state = new PropertyStore();

  BaseProductDetailsViewModel() {
    this.binding = new ObservableBinding(this, getObservable());
  }

  /* Getters */

  @Override
  public ToolbarModel getToolbar() {
    return getValue(ProductDetailsProperties.toolbarProperty);
  }

  @Override
  public RowViewModel getProductDescriptionRowViewModel() {
    return getValue(ProductDetailsProperties.productDescriptionRowProperty);
  }

  @Override
  public RowViewModel getFunctionRowViewModel() {
    return getValue(ProductDetailsProperties.functionRowProperty);
  }

  @Override
  public RowViewModel getInstallationRowViewModel() {
    return getValue(ProductDetailsProperties.installationRowProperty);
  }

  @Override
  public RowViewModel getMaintenanceRowViewModel() {
    return getValue(ProductDetailsProperties.maintenanceRowProperty);
  }

  @Override
  public RowViewModel getCertificationsRowViewModel() {
    return getValue(ProductDetailsProperties.certificationsRowProperty);
  }

  /* Setters */

  public void setToolbar(ToolbarModel value) {
    setValue(ProductDetailsProperties.toolbarProperty, value);
  }

  public void setProductDescriptionRowViewModel(RowViewModel value) {
    setValue(ProductDetailsProperties.productDescriptionRowProperty, value);
  }

  public void setFunctionRowViewModel(RowViewModel value) {
    setValue(ProductDetailsProperties.functionRowProperty, value);
  }

  public void setInstallationRowViewModel(RowViewModel value) {
    setValue(ProductDetailsProperties.installationRowProperty, value);
  }

  public void setMaintenanceRowViewModel(RowViewModel value) {
    setValue(ProductDetailsProperties.maintenanceRowProperty, value);
  }

  public void setCertificationsRowViewModel(RowViewModel value) {
    setValue(ProductDetailsProperties.certificationsRowProperty, value);
  }

  /* Events */

  public CancellableGroup getEvents() {
    // Exposes the store's CancellableGroup; the presenter passes it to the subscription it opens
    // in loadDetails.
    return state.getEvents();
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
    binding.subscribe(listener);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
    binding.unsubscribe(listener);
  }

  /* Methods */

  public <T> T getValue(PropertyKey<T> key) {
    return state.get(key);
  }

  public <T> void setValue(PropertyKey<T> key, T value) {
    state.set(key, value);
  }

  @Override public final void attach() {
    state.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return state.observe(key);
  }

  /* Overrides */

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The instanceof test, rather than a class comparison, lets instances of two different
    // subclasses compare equal when their stores match.
    if (!(o instanceof BaseProductDetailsViewModel)) return false;

    BaseProductDetailsViewModel viewModel = (BaseProductDetailsViewModel) o;
    return state.equals(viewModel.state);
  }

  @Override
  public int hashCode() {
    return state.hashCode();
  }

  @Override
  public synchronized void cancel() {
    state.cancel();
  }

  @Override
  public final void detach() {
    state.detach();
  }

  /**
   * The constructor calls this method, so an override would run before a subclass's own fields are
   * set.
   */
  public SCRATCHObservable<ChangeEvent> getObservable() {
    return state.getChanges();
  }
}
