/*
 * Observable view model for a configurator that keeps its sections, summary and hidden flag in a
 * PropertyStore keyed by ProductConfiguratorProperties. Builder writes the initial values into the
 * store's value set, fills the hidden default and then seals the set. Later changes go through
 * set, and the store's change stream feeds an ObservableBinding, so data-binding callbacks fire.
 * Equality and hashing depend only on the store.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

import util.MapBuilder;

public class ProductConfiguratorModel implements ProductConfigurator {
  private final PropertyStore store = new PropertyStore();

  /**
   * Built in the constructor from the store's change stream, so callbacks registered here observe
   * every later set.
   */
  private ObservableBinding binding;

  ProductConfiguratorModel() {
    binding = new ObservableBinding(this, observeChanges());
  }

  public static ProductConfiguratorModel.Builder builder() {
    return new ProductConfiguratorModel.Builder();
  }

  public <T> void set(PropertyKey<T> key, T value) {
    store.set(key, value);
  }

  @Override
  public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

  public synchronized PropertyValues values() {
    return store.values();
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
  public final void detach() {
    store.detach();
  }

  /**
   * Two models are equal when their stores are equal, whatever their identity; hashCode uses the
   * same store, so the two stay consistent.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductConfiguratorModel)) {
      return false;
    }
    ProductConfiguratorModel other = (ProductConfiguratorModel)o;
    return store.equals(other.store);
  }

  /**
   * Fills IS_HIDDEN only when it has no value yet, so a value already present is kept. The default
   * comes from BooleanAttributeReader, which reads a one-entry map holding false.
   */
  public void initDefaults(PropertyValues values) {
    if (values.find(ProductConfiguratorProperties.IS_HIDDEN) == null) {
      // Default boolean attribute to value expected
      Map<String, Object> jsonMap = MapBuilder.create()
          .put("value", false)
          .build();
      values.put(ProductConfiguratorProperties.IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, jsonMap));
    }
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return get(ProductConfiguratorProperties.IS_HIDDEN);
  }

  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public ProductSummary getSummary() {
    return get(ProductConfiguratorProperties.SUMMARY);
  }

  public SCRATCHObservable<ChangeEvent> observeChanges() {
    return store.changes();
  }

  @Override
  public List<Section> getSections() {
    return get(ProductConfiguratorProperties.SECTIONS);
  }

  public void setIsHidden(Boolean isHidden) {
    set(ProductConfiguratorProperties.IS_HIDDEN, isHidden);
  }

  public void setSections(List<Section> sections) {
    set(ProductConfiguratorProperties.SECTIONS, sections);
  }

  public static class Builder {
    private final ProductConfiguratorModel model;

    private final PropertyValues values;

    Builder() {
      model = new ProductConfiguratorModel();
      values = model.values();
    }

    /**
     * initDefaults runs before seal, so the default goes into the same value set as the builder's
     * values; repeated calls return the same model object.
     */
    public ProductConfiguratorModel build() {
      model.initDefaults(values);
      values.seal();
      return model;
    }

    /**
     * Only sections and summary have builder methods; the hidden flag comes from initDefaults or
     * from setIsHidden later.
     */
    public ProductConfiguratorModel.Builder sections(List<Section> value) {
      values.put(ProductConfiguratorProperties.SECTIONS, value);
      return this;
    }

    public ProductConfiguratorModel.Builder summary(ProductSummary value) {
      values.put(ProductConfiguratorProperties.SUMMARY, value);
      return this;
    }
  }
}
