/*
 * Category list view model that keeps its title, item list and hidden flag in a PropertyStore
 * keyed by the CategoryListProperties descriptors. Getters and setters go through that store,
 * data-binding callbacks are served by an ObservableBinding over the store's change stream, and
 * equality and hash depend only on the store. The Builder stages values in an edit session, sets
 * an unset hidden flag to false and commits once.
 */
package app.ui.categories;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.property.PropertyStore;
import app.property.Property2;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.binding.ObservableBinding;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import util.MapBuilder;

import java.util.List;
import java.util.Map;

public class CategoryListViewModelImpl implements CategoryListViewModel {
  private final PropertyStore binding = new PropertyStore();
  /**
   * Must follow binding: this initializer calls changes(), which reads binding, and fields are
   * initialized in declaration order.
   */
  private ObservableBinding callbacks = new ObservableBinding(this, changes());

  CategoryListViewModelImpl() {}

  public static CategoryListViewModelImpl.Builder builder() {
    return new CategoryListViewModelImpl.Builder();
  }

  public <T> void set(PropertyKey<T> key, T value) {
    binding.set(key, value);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    callbacks.removeOnPropertyChangedCallback(callback);
  }

  public synchronized PropertyValues edit() {
    return binding.edit();
  }

  @Override
  public List<CategoryItemViewModel> getCategoryItems() {
    return get(CategoryListProperties.categoryItems);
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
    // Because the check uses instanceof, a subclass instance can compare equal when its store
    // matches.
    if (!(o instanceof CategoryListViewModelImpl)) {
      return false;
    }
    CategoryListViewModelImpl that = (CategoryListViewModelImpl) o;
    return binding.equals(that.binding);
  }

  // An unset hidden flag defaults to visible
  public void applyDefaults(PropertyValues values) {
    Property2 isHiddenProperty = CategoryListProperties.isHidden;
    // Only a null value is replaced, so a true value set earlier survives.
    if (values.get(isHiddenProperty) == null) {
      Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
      values.set(isHiddenProperty, new BooleanAttributeReader().read(Boolean.class, map));
    }
  }

  @Override
  public TextItem getTitleLabel() {
    return get(CategoryListProperties.titleLabel);
  }

  @Override
  public int hashCode() {
    return binding.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return get(CategoryListProperties.isHidden);
  }

  public <T> T get(PropertyKey<T> key) {
    return binding.get(key);
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return binding.changes();
  }

  /**
   * Writes directly to the store via set, not through an edit session opened with edit.
   */
  public void setCategoryItems(List<CategoryItemViewModel> categoryItems) {
    set(CategoryListProperties.categoryItems, categoryItems);
  }

  public void setIsHidden(Boolean isHidden) {
    set(CategoryListProperties.isHidden, isHidden);
  }

  public static class Builder {
    private final CategoryListViewModelImpl viewModel = new CategoryListViewModelImpl();
    /**
     * Opens the edit session on the view model created on the line above; swapping these two
     * fields would leave viewModel null here.
     */
    private final PropertyValues values = viewModel.edit();

    Builder() {}

    public CategoryListViewModelImpl build() {
      // Defaults are added to the pending values before commit, so a single commit carries both.
      // The builder has no hidden setter, so after build the hidden flag always comes from
      // applyDefaults.
      viewModel.applyDefaults(values);
      values.commit();
      return viewModel;
    }

    public CategoryListViewModelImpl.Builder categoryItems(List<CategoryItemViewModel> categoryItems) {
      values.set(CategoryListProperties.categoryItems, categoryItems);
      return this;
    }

    public CategoryListViewModelImpl.Builder titleLabel(TextItem titleLabel) {
      values.set(CategoryListProperties.titleLabel, titleLabel);
      return this;
    }
  }
}
