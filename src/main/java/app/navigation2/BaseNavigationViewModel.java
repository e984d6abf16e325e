/*
 * Holds navigation screen state as typed properties in a PropertyStore and exposes it to Android
 * data binding. Reads go through getProperty, and subscriptions go through observe and
 * getObservable. Writes go through an Editor built by edit, which wraps a new store transaction
 * and reaches commit only when apply is called. The ObservableBinding wraps the store's change
 * stream and handles the registered property-changed callbacks, while dispose, cancel and detach
 * are forwarded to the store.
 */
package app.navigation2;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.nav.NavigationMenuBase;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class BaseNavigationViewModel implements NavigationScreen {

  private final PropertyStore observables = new PropertyStore();
  private ObservableBinding dataBinder;

  /**
   * Field initializers run before this body, so the store already exists when its change stream is
   * handed to the binding.
   */
  BaseNavigationViewModel() {
    this.dataBinder = new ObservableBinding(this, this.getObservable());
  }

  @Override
  public NavigationMenuBase getNavigationTabBarViewModel() {
    return getProperty(NavigationViewModelProperties.NAVIGATION_TAB_BAR_VIEW_MODEL);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    this.dataBinder.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    this.dataBinder.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public final void dispose() {
    observables.dispose();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return observables.observe(key);
  }

  @Override
  public synchronized void cancel() {
    observables.cancel();
  }

  @Override
  public final void detach() {
    observables.detach();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof BaseNavigationViewModel)) { return false; }

    BaseNavigationViewModel other = ((BaseNavigationViewModel)o);
    // Equality compares stored property values rather than identity, so two instances of different
    // subclasses with the same values are equal, and hashCode reads the same store.
    return observables.equals(other.observables);
  }

  public <T> T getProperty(PropertyKey<T> key) {
    return observables.get(key);
  }

  @Override
  public int hashCode() {
    return observables.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> getObservable() {
    return observables.changes();
  }

  /**
   * Each call opens a new transaction, so chain the with methods on one Editor and finish with
   * apply.
   */
  public Editor edit() {
    return new Editor(getTransaction());
  }

  public synchronized PropertyValues getTransaction() {
    return observables.startTransaction();
  }

  public static class Editor {

    private final PropertyValues transaction;

    Editor(PropertyValues transaction) {
      this.transaction = transaction;
    }

    public void apply() {
      transaction.commit();
    }

    public Editor withMainScreenSections(List<NavigationTab> mainScreenSections) {
      transaction.put(NavigationViewModelProperties.MAIN_SCREEN_SECTIONS, mainScreenSections);
      return this;
    }

    public Editor withNavigationTabBarViewModel(NavigationMenuBase navigationTabBarViewModel) {
      transaction.put(NavigationViewModelProperties.NAVIGATION_TAB_BAR_VIEW_MODEL, navigationTabBarViewModel);
      return this;
    }

  }

}
