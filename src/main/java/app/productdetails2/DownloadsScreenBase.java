/*
 * Keeps the downloads screen's four models in one PropertyStore under ScreenView property keys,
 * with setters for subclasses and getters for the interface. Store changes feed an
 * ObservableBinding that forwards them to data-binding callbacks. The store's attach, detach and
 * cancel calls and its subscription group are exposed directly. Equality and hash code come solely
 * from the store.
 */
package app.productdetails2;

import app.content.ToolbarModel;

import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class DownloadsScreenBase implements DownloadsScreen {
  /**
   * Sole holder of screen state; every getter and setter here reads or writes through it.
   */
  private final PropertyStore store = new PropertyStore();
  /**
   * Declared after store because field initializers run in textual order and changes() reads the
   * store.
   */
  private ObservableBinding binding = new ObservableBinding(this, changes());

  DownloadsScreenBase() {
  }

  /**
   * The store's subscription group; DownloadsPresenter parents its downloads subscription here.
   */
  public CancellableGroup getEvents() {
    return store.getSubscriptions();
  }

  @Override
  public HiddenToggleItem getContent() {
    return getValue(ScreenView.loadingProperty);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback handler) {
    binding.addOnPropertyChangedCallback(handler);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback handler) {
    binding.removeOnPropertyChangedCallback(handler);
  }

  public <T> void setValue(PropertyKey<T> key, T value) {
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
  public ImageLabelActionView getFooter() {
    return getValue(ScreenView.errorProperty);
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
   * Accepts any DownloadsScreenBase subclass and compares only the stores, matching hashCode,
   * which also uses the store alone.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DownloadsScreenBase)) {
      return false;
    }
    DownloadsScreenBase data = (DownloadsScreenBase) obj;
    return store.equals(data.store);
  }

  @Override
  public ToolbarModel getToolbar() {
    return getValue(ScreenView.toolbarProperty);
  }

  public <T> T getValue(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return store.changes();
  }

  @Override
  public SectionListModel getSectionList() {
    return getValue(ScreenView.containerProperty);
  }

  public void setSectionList(SectionListModel value) {
    setValue(ScreenView.containerProperty, value);
  }

  public void setFooter(ImageLabelActionView value) {
    setValue(ScreenView.errorProperty, value);
  }

  public void setContent(HiddenToggleItem value) {
    setValue(ScreenView.loadingProperty, value);
  }

  public void setToolbar(ToolbarModel value) {
    setValue(ScreenView.toolbarProperty, value);
  }
}
