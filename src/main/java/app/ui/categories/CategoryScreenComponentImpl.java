/*
 * Abstract base for the category screen component that keeps its view model, title and action in a
 * PropertyStore keyed by the CategoryScreenComponentProperties descriptors. Getters and setters
 * read and write that store directly, property-change callbacks go through an ObservableBinding
 * fed by the store's change stream, and equality and hash depend only on the store. The lifecycle
 * calls and the runOn hooks forward to the store.
 */
package app.ui.categories;

import androidx.databinding.Observable;
import app.property.PropertyStore;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.button.ButtonModel;
import app.binding.ObservableBinding;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import promotion.PromotionalScreenBase;

public abstract class CategoryScreenComponentImpl implements CategoryScreenComponent {
  private final PropertyStore binding = new PropertyStore();
  /**
   * Has to come after binding, because its initializer calls changes(), which dereferences
   * binding, and Java runs field initializers in order.
   */
  private ObservableBinding callbacks = new ObservableBinding(this, changes());

  /**
   * Package-private constructor, so concrete subclasses must be in this package.
   */
  CategoryScreenComponentImpl() {}

  public com.dralanor.scratch.core.event.CancellableGroup cancellableGroup() {
    return binding.getEvents();
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.removeOnPropertyChangedCallback(callback);
  }

  public <T> void set(PropertyKey<T> key, T value) {
    binding.set(key, value);
  }

  /**
   * attach and detach are final, so subclasses cannot override them; cancel is synchronized on
   * this object.
   */
  @Override
  public final void attach() {
    binding.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return binding.observe(key);
  }

  @Override
  public CategoryScreenViewModel getCategoryScreenViewModel() {
    return get(CategoryScreenComponentProperties.categoryScreenViewModel);
  }

  @Override
  public ButtonModel getCategoryScreenTitle() {
    return get(CategoryScreenComponentProperties.categoryScreenTitle);
  }

  @Override
  public PromotionalScreenBase getCategoryScreenAction() {
    return get(CategoryScreenComponentProperties.categoryScreenAction);
  }

  @Override
  public synchronized void cancel() {
    binding.cancel();
  }

  /**
   * Hands the runnable to the store's setOnDismissListener; runOnDetach likewise uses
   * setOnBackListener.
   */
  public void runOnAttach(Runnable runnable) {
    binding.setOnDismissListener(runnable);
  }

  @Override
  public final void detach() {
    binding.detach();
  }

  public void runOnDetach(Runnable runnable) {
    binding.setOnBackListener(runnable);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryScreenComponentImpl)) {
      return false;
    }
    CategoryScreenComponentImpl that = (CategoryScreenComponentImpl) o;
    return binding.equals(that.binding);
  }

  public <T> T get(PropertyKey<T> key) {
    return binding.get(key);
  }

  @Override
  public int hashCode() {
    return binding.hashCode();
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return binding.changes();
  }

  /**
   * There is no builder for this class, so these setters write straight to the store.
   */
  public void setCategoryScreenViewModel(CategoryScreenViewModel categoryScreenViewModel) {
    set(CategoryScreenComponentProperties.categoryScreenViewModel, categoryScreenViewModel);
  }

  public void setCategoryScreenAction(PromotionalScreenBase categoryScreenAction) {
    set(CategoryScreenComponentProperties.categoryScreenAction, categoryScreenAction);
  }

  public void setCategoryScreenTitle(ButtonModel categoryScreenTitle) {
    set(CategoryScreenComponentProperties.categoryScreenTitle, categoryScreenTitle);
  }
}
