/*
 * Category screen view model that keeps its list, loading and error sub-models in a PropertyStore
 * keyed by the CategoryScreenProperties descriptors. Getters read that store, data-binding
 * callbacks go through an ObservableBinding over the store's change stream, and equality and hash
 * depend on the store alone. The Builder stages all three values in one edit session and commits
 * them together in build.
 */
package app.ui.categories;

import androidx.databinding.Observable;
import app.property.PropertyStore;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyValues;
import app.form.HiddenToggleItem;
import app.form.ImageLabelActionView;
import app.binding.ObservableBinding;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class CategoryScreenViewModelImpl implements CategoryScreenViewModel {
  private final PropertyStore binding = new PropertyStore();
  /**
   * Relies on binding being initialized first, since changes() reads it and field initializers run
   * in declaration order.
   */
  private ObservableBinding callbacks = new ObservableBinding(this, changes());

  /**
   * No constructor is declared, so the implicit public one also lets code create an instance with
   * an empty store outside the builder.
   */
  public static CategoryScreenViewModelImpl.Builder builder() {
    return new CategoryScreenViewModelImpl.Builder();
  }

  @Override
  public CategoryListViewModel getCategoryListViewModel() {
    return get(CategoryScreenProperties.categoryListViewModel);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public final void attach() {
    binding.attach();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return binding.observe(key);
  }

  @Override
  public synchronized void cancel() {
    binding.cancel();
  }

  @Override
  public final void detach() {
    binding.detach();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryScreenViewModelImpl)) {
      return false;
    }
    CategoryScreenViewModelImpl that = (CategoryScreenViewModelImpl) o;
    return binding.equals(that.binding);
  }

  @Override
  public HiddenToggleItem getLoadingViewModel() {
    return get(CategoryScreenProperties.loadingViewModel);
  }

  /**
   * No defaults are filled in, so any sub-model not given to the builder stays unset after build.
   */
  public void applyDefaults(PropertyValues values) {}

  @Override
  public int hashCode() {
    return binding.hashCode();
  }

  @Override
  public ImageLabelActionView getErrorViewModel() {
    return get(CategoryScreenProperties.errorViewModel);
  }

  public <T> T get(PropertyKey<T> key) {
    return binding.get(key);
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return binding.changes();
  }

  /**
   * Synchronized on this view model, like cancel; reads through get are not.
   */
  public synchronized PropertyValues edit() {
    return binding.edit();
  }

  public static class Builder {
    private final CategoryScreenViewModelImpl viewModel = new CategoryScreenViewModelImpl();
    /**
     * Needs viewModel from the line above, which the field initializer order guarantees.
     */
    private final PropertyValues values = viewModel.edit();

    Builder() {}

    public CategoryScreenViewModelImpl build() {
      viewModel.applyDefaults(values);
      values.commit();
      return viewModel;
    }

    public CategoryScreenViewModelImpl.Builder categoryListViewModel(CategoryListViewModel categoryListViewModel) {
      values.set(CategoryScreenProperties.categoryListViewModel, categoryListViewModel);
      return this;
    }

    public CategoryScreenViewModelImpl.Builder errorViewModel(ImageLabelActionView errorViewModel) {
      values.set(CategoryScreenProperties.errorViewModel, errorViewModel);
      return this;
    }

    public CategoryScreenViewModelImpl.Builder loadingViewModel(HiddenToggleItem loadingViewModel) {
      values.set(CategoryScreenProperties.loadingViewModel, loadingViewModel);
      return this;
    }
  }
}
