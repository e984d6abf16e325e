/*
 * Exposes editor state such as the plan view model and the toolbar as typed entries of one
 * PropertyStore. Its change stream feeds an ObservableBinding so data-binding callbacks are
 * notified. Lifecycle, cancellation and dismiss/back listeners are forwarded to the same store.
 * Equality and hash follow the store, not object identity.
 */
package floorplan.edit;

import app.binding.ObservableBinding;

import app.content.ToolbarModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/** Base view model of the floor plan editor, backed by a {@link PropertyStore}. */
public abstract class AbstractEditorView implements PlanEditorView {

  private final PropertyStore delegate = new PropertyStore();
  /**
   * This initializer calls getStateObservable(), which reads delegate. It relies on delegate being
   * declared, and so initialized, above it. Reordering these fields would pass a null store to the
   * binding.
   */
  private ObservableBinding binder = new ObservableBinding(this, getStateObservable());

  AbstractEditorView() {}

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binder.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binder.removeOnPropertyChangedCallback(callback);
  }

  public <T> T getInstance(PropertyKey<T> property) {
    return delegate.get(property);
  }

  public SCRATCHObservable<ChangeEvent> getStateObservable() {
    return delegate.changes();
  }

  public void setPlanView(FloorPlanViewModel v) {
    // Setters and getters share the EditorToolbarBinding keys, so getPlanView and getToolbar
    // return what these store.
    setState(EditorToolbarBinding.editFloorPlanViewModelProperty, v);
  }

  public void setToolbar(ToolbarModel v) {
    setState(EditorToolbarBinding.toolbarProperty, v);
  }

  /**
   * Final, so subclasses cannot skip starting the store; attach routes through it.
   */
  @Override
  public final void onStart() {
    delegate.onStart();
  }

  /** The screen's start reaches the store under the name this model gives it. */
  @Override
  public void attach() {
    onStart();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return delegate.observe(key);
  }

  public com.dralanor.scratch.core.event.CancellableGroup getCancellables() {
    return delegate.cancellables();
  }

  /**
   * Synchronized to match the subclass override, which must not interleave with another cancel.
   */
  @Override
  public synchronized void cancel() {
    delegate.cancel();
  }

  public void setOnDismissListener(Runnable runnable) {
    delegate.doOnDismiss(runnable);
  }

  @Override
  public FloorPlanViewModel getPlanView() {
    return getInstance(EditorToolbarBinding.editFloorPlanViewModelProperty);
  }

  @Override
  public final void detach() {
    delegate.detach();
  }

  public void setOnBackListener(Runnable listener) {
    delegate.doOnBack(listener);
  }

  /**
   * Two views are equal when their stores are equal. Subclass fields play no part, so two
   * presenters with matching state compare equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof AbstractEditorView)) {
      return false;
    }
    AbstractEditorView that = (AbstractEditorView) obj;
    return delegate.equals(that.delegate);
  }

  @Override
  public ToolbarModel getToolbar() {
    return getInstance(EditorToolbarBinding.toolbarProperty);
  }

  /**
   * Kept consistent with equals by hashing only the store.
   */
  @Override
  public int hashCode() {
    return delegate.hashCode();
  }

  /**
   * Any write here goes through the store, which is what emits the change events that the binder
   * forwards.
   */
  public <T> void setState(PropertyKey<T> key, T v) {
    delegate.put(key, v);
  }
}
