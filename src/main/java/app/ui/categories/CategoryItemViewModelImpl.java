/*
 * Category entry view model whose values live in a PropertyStore keyed by the
 * CategoryItemProperties descriptors; every getter and setter reads or writes that store.
 * Data-binding callbacks are served by an ObservableBinding that listens to the store's change
 * stream. The Builder stages values in an edit session, fills in unset enabled and hidden flags
 * with defaults, then commits once. Equality and hash come only from the store.
 */
package app.ui.categories;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.property.PropertyStore;
import app.property.Property2;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;
import app.binding.ObservableBinding;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import util.MapBuilder;

import java.util.Map;

public class CategoryItemViewModelImpl implements CategoryItemViewModel {
  private final PropertyStore binding = new PropertyStore();
  /**
   * Must stay below the binding field: field initializers run in order, and changes() reads
   * binding, which would still be null if this line came first.
   */
  private ObservableBinding callbacks = new ObservableBinding(this, changes());

  CategoryItemViewModelImpl() {}

  public static CategoryItemViewModelImpl.Builder builder() {
    return new CategoryItemViewModelImpl.Builder();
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

  /**
   * edit and cancel are synchronized on this view model; the other store calls are not.
   */
  public synchronized PropertyValues edit() {
    return binding.edit();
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
  public TapAction getTapAction() {
    return get(CategoryItemProperties.tapAction);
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
    if (!(o instanceof CategoryItemViewModelImpl)) {
      return false;
    }
    CategoryItemViewModelImpl that = (CategoryItemViewModelImpl) o;
    return binding.equals(that.binding);
  }

  @Override
  public IconItem getImage() {
    return get(CategoryItemProperties.image);
  }

  @Override
  public TextItem getNameLabel() {
    return get(CategoryItemProperties.nameLabel);
  }

  // Unset attributes default to enabled and not hidden
  public void applyDefaults(PropertyValues values) {
    // Only null counts as unset, so an explicit false from the builder is kept. The Boolean is
    // produced by BooleanAttributeReader from a map with a single "value" entry.
    Property2 isEnabledProperty = CategoryItemProperties.isEnabled;
    if (values.get(isEnabledProperty) == null) {
      Map map = MapBuilder.create().put("value", Boolean.TRUE).build();
      values.set(isEnabledProperty, new BooleanAttributeReader().read(Boolean.class, map));
    }
    Property2 isHiddenProperty = CategoryItemProperties.isHidden;
    if (values.get(isHiddenProperty) == null) {
      Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
      values.set(isHiddenProperty, new BooleanAttributeReader().read(Boolean.class, map));
    }
  }

  @Override
  public int hashCode() {
    return binding.hashCode();
  }

  @Override
  public Boolean isEnabled() {
    return get(CategoryItemProperties.isEnabled);
  }

  @Override
  public Boolean isHidden() {
    return get(CategoryItemProperties.isHidden);
  }

  public <T> T get(PropertyKey<T> key) {
    return binding.get(key);
  }

  public SCRATCHObservable<ChangeEvent> changes() {
    return binding.changes();
  }

  /**
   * Writes straight to the store through set, without going through an edit session.
   */
  public void setIsEnabled(Boolean isEnabled) {
    set(CategoryItemProperties.isEnabled, isEnabled);
  }

  public void setTapAction(TapAction tapAction) {
    set(CategoryItemProperties.tapAction, tapAction);
  }

  public static class Builder {
    private final CategoryItemViewModelImpl viewModel = new CategoryItemViewModelImpl();
    /**
     * Depends on viewModel being initialized on the line above, since field initializers run top
     * to bottom.
     */
    private final PropertyValues values = viewModel.edit();

    Builder() {}

    public CategoryItemViewModelImpl build() {
      // Defaults go into the same pending values before commit, so they are committed together
      // with the builder's values. For example, a builder that never calls isEnabled yields an
      // item that is enabled and not hidden.
      viewModel.applyDefaults(values);
      values.commit();
      return viewModel;
    }

    public CategoryItemViewModelImpl.Builder image(IconItem image) {
      values.set(CategoryItemProperties.image, image);
      return this;
    }

    /**
     * Passing null here leaves the flag unset, so build replaces it with true.
     */
    public CategoryItemViewModelImpl.Builder isEnabled(Boolean isEnabled) {
      values.set(CategoryItemProperties.isEnabled, isEnabled);
      return this;
    }

    public CategoryItemViewModelImpl.Builder nameLabel(TextItem nameLabel) {
      values.set(CategoryItemProperties.nameLabel, nameLabel);
      return this;
    }

    public CategoryItemViewModelImpl.Builder tapAction(TapAction tapAction) {
      values.set(CategoryItemProperties.tapAction, tapAction);
      return this;
    }
  }
}
