/*
 * Observable model for a product summary, with its eight values kept in a PropertyStore keyed by
 * ProductSummaryProperties. Builder writes values into the store's value set, runs initDefaults
 * and seals it; only image and imageTapAction also have named setters for later change. Each
 * getter reads the store, and the store's change stream drives an ObservableBinding, so
 * data-binding callbacks fire on each set. Equality and hashing depend only on the store.
 */
package app.obrorix;

import androidx.databinding.Observable;

import app.action.TapAction;

import app.binding.ObservableBinding;

import app.button.ButtonModel;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import app.text2.TextItem;

import app.ui3.IconItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public class ProductSummaryModel implements ProductSummary {
  private final PropertyStore store = new PropertyStore();

  /**
   * Built once in the constructor from observeChanges, which needs the store field that its
   * initializer has already set.
   */
  private ObservableBinding binding;

  ProductSummaryModel() {
    binding = new ObservableBinding(this, observeChanges());
  }

  public static ProductSummaryModel.Builder builder() {
    return new ProductSummaryModel.Builder();
  }

  /**
   * The write path shared by setImage and setImageTapAction; it accepts any key, including those
   * with no named setter.
   */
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

  /**
   * Gives the builder the store's value set; it is synchronized on the model.
   */
  public synchronized PropertyValues values() {
    return store.values();
  }

  @Override
  public TapAction getImageTapAction() {
    return get(ProductSummaryProperties.IMAGE_TAP_ACTION);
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
  public ButtonModel getAddToProjectButton() {
    return get(ProductSummaryProperties.ADD_TO_PROJECT_BUTTON);
  }

  @Override
  public TextItem getPriceLine1() {
    return get(ProductSummaryProperties.PRICE_LINE1);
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
   * Compares stores only, so summaries of any subclass that hold equal values are equal; hashCode
   * is kept in step.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductSummaryModel)) {
      return false;
    }
    ProductSummaryModel other = (ProductSummaryModel)o;
    return store.equals(other.store);
  }

  @Override
  public TextItem getPriceLine2() {
    return get(ProductSummaryProperties.PRICE_LINE2);
  }

  @Override
  public TextItem getExtraInformation() {
    return get(ProductSummaryProperties.EXTRA_INFORMATION);
  }

  @Override
  public IconItem getImage() {
    return get(ProductSummaryProperties.IMAGE);
  }

  @Override
  public ButtonModel getTitle() {
    return get(ProductSummaryProperties.TITLE);
  }

  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  /**
   * Adds no defaults, so any property the builder did not put stays absent after build.
   */
  public void initDefaults(PropertyValues values) {
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public TextItem getProductCode() {
    return get(ProductSummaryProperties.PRODUCT_CODE);
  }

  public SCRATCHObservable<ChangeEvent> observeChanges() {
    return store.changes();
  }

  public void setImage(IconItem image) {
    set(ProductSummaryProperties.IMAGE, image);
  }

  public void setImageTapAction(TapAction imageTapAction) {
    set(ProductSummaryProperties.IMAGE_TAP_ACTION, imageTapAction);
  }

  /**
   * Holds one model from creation, and each chained call writes straight into that model's value
   * set, so the model exists before build.
   */
  public static class Builder {
    private final ProductSummaryModel model;

    private final PropertyValues values;

    Builder() {
      model = new ProductSummaryModel();
      values = model.values();
    }

    /**
     * No builder method checks its value, so nulls are put as given.
     */
    public ProductSummaryModel.Builder addToProjectButton(ButtonModel value) {
      values.put(ProductSummaryProperties.ADD_TO_PROJECT_BUTTON, value);
      return this;
    }

    /**
     * Seals after initDefaults; calling build again returns the same model and seals again.
     */
    public ProductSummaryModel build() {
      model.initDefaults(values);
      values.seal();
      return model;
    }

    public ProductSummaryModel.Builder extraInformation(TextItem value) {
      values.put(ProductSummaryProperties.EXTRA_INFORMATION, value);
      return this;
    }

    public ProductSummaryModel.Builder image(IconItem value) {
      values.put(ProductSummaryProperties.IMAGE, value);
      return this;
    }

    public ProductSummaryModel.Builder imageTapAction(TapAction value) {
      values.put(ProductSummaryProperties.IMAGE_TAP_ACTION, value);
      return this;
    }

    public ProductSummaryModel.Builder priceLine1(TextItem value) {
      values.put(ProductSummaryProperties.PRICE_LINE1, value);
      return this;
    }

    public ProductSummaryModel.Builder priceLine2(TextItem value) {
      values.put(ProductSummaryProperties.PRICE_LINE2, value);
      return this;
    }

    public ProductSummaryModel.Builder productCode(TextItem value) {
      values.put(ProductSummaryProperties.PRODUCT_CODE, value);
      return this;
    }

    public ProductSummaryModel.Builder title(ButtonModel value) {
      values.put(ProductSummaryProperties.TITLE, value);
      return this;
    }
  }
}
