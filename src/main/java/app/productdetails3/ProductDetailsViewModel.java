/*
 * Holds the product details screen state as keyed properties in one PropertyStore. Each getter
 * reads a key and set writes one. The nested builder puts several keys into the store's
 * PropertyValues and calls apply on them in build. Change callbacks go through an
 * ObservableBinding over the store's observable. onStart, cancel and detach are forwarded directly
 * to the store. Equality and hash code come from the store alone.
 */
package app.productdetails3;

import static app.productdetails3.ProductDetailsProperties.accessoriesSectionViewModelProperty;
import static app.productdetails3.ProductDetailsProperties.downloadsRowViewModelProperty;
import static app.productdetails3.ProductDetailsProperties.faqRowViewModelProperty;
import static app.productdetails3.ProductDetailsProperties.imageViewsProperty;
import static app.productdetails3.ProductDetailsProperties.isHiddenProperty;
import static app.productdetails3.ProductDetailsProperties.learnMoreRowViewModelProperty;
import static app.productdetails3.ProductDetailsProperties.pageControlProperty;
import static app.productdetails3.ProductDetailsProperties.relatedProductsSectionViewModelProperty;
import static app.productdetails3.ProductDetailsProperties.videoSectionViewModelProperty;

import app.accessory.AccessorySection;
import app.binding.ObservableBinding;
import app.form.RangeFieldContract;
import app.products2.RelatedProductsList;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.ui.carousel.CarouselSection;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class ProductDetailsViewModel implements ProductDetailsScreen {

  /**
   * Single holder of state; every getter, setter, observer and lifecycle call goes through it.
   */
  private final PropertyStore store = new PropertyStore();

  /**
   * Must come after store, because field initialisers run in declaration order and getObservable
   * reads store. Placed above store, it would dereference null.
   */
  private ObservableBinding binding = new ObservableBinding(this, getObservable());

  ProductDetailsViewModel() {
  }

  /**
   * Returns the store's PropertyValues, which builder() writes into.
   */
  public synchronized PropertyValues getState() {
    return store.getValues();
  }

  @Override
  public RelatedProductsList getRelatedProductsSection() {
    return get(relatedProductsSectionViewModelProperty);
  }

  @Override
  public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binding.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
    binding.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public AccessorySection getAccessoriesSection() {
    return get(accessoriesSectionViewModelProperty);
  }

  @Override
  public final void onStart() {
    store.onStart();
  }

  @Override
  public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
    return store.observe(key);
  }

  @Override
  public RowViewModel getDownloadsSection() {
    return get(downloadsRowViewModelProperty);
  }

  @Override
  public RowViewModel getLearnMoreSection() {
    return get(learnMoreRowViewModelProperty);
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
   * Compares only the stores, so any subclass instance, such as the presenter, equals another one
   * with equal stored state, whatever its other fields hold. hashCode matches this rule.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (!(object instanceof ProductDetailsViewModel)) {
      return false;
    }

    ProductDetailsViewModel other = (ProductDetailsViewModel) object;

    return store.equals(other.store);
  }

  @Override
  public RangeFieldContract getPageControl() {
    return get(pageControlProperty);
  }

  @Override
  public RowViewModel getFaqSection() {
    return get(faqRowViewModelProperty);
  }

  /**
   * Generic read behind every typed getter, which returns whatever the store holds for its key.
   */
  public <T> T get(PropertyKey<T> key) {
    return store.get(key);
  }

  @Override
  public CarouselSection getVideosSection() {
    return get(videoSectionViewModelProperty);
  }

  @Override
  public int hashCode() {
    return store.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return get(isHiddenProperty);
  }

  public SCRATCHObservable<ChangeEvent> getObservable() {
    return store.createObservable();
  }

  public void setImages(List<View360ViewModel> images) {
    set(imageViewsProperty, images);
  }

  public void setHidden(Boolean hidden) {
    set(isHiddenProperty, hidden);
  }

  /**
   * Each call creates a builder over the current PropertyValues. Its puts are followed by apply
   * only when build is called, which bindSections always does at the end of its chain.
   */
  public ProductDetailsViewModelBuilder builder() {
    return new ProductDetailsViewModelBuilder(getState());
  }

  @Override
  public List<View360ViewModel> getImages() {
    return get(imageViewsProperty);
  }

  public <T> void set(PropertyKey<T> key, T value) {
    store.set(key, value);
  }

  /**
   * Each fluent setter puts one key and returns the builder. build returns nothing, so it must end
   * the chain.
   */
  public static class ProductDetailsViewModelBuilder {

    private final PropertyValues values;

    ProductDetailsViewModelBuilder(PropertyValues values) {
      this.values = values;
    }

    public ProductDetailsViewModelBuilder setAccessoriesSection(AccessorySection accessoriesSection) {
      values.put(accessoriesSectionViewModelProperty, accessoriesSection);
      return this;
    }

    public void build() {
      values.apply();
    }

    public ProductDetailsViewModelBuilder setDownloadsSection(RowViewModel downloadsSection) {
      values.put(downloadsRowViewModelProperty, downloadsSection);
      return this;
    }

    public ProductDetailsViewModelBuilder setFaqSection(RowViewModel faqSection) {
      values.put(faqRowViewModelProperty, faqSection);
      return this;
    }

    public ProductDetailsViewModelBuilder setImages(List<View360ViewModel> images) {
      values.put(imageViewsProperty, images);
      return this;
    }

    public ProductDetailsViewModelBuilder setLearnMoreSection(RowViewModel learnMoreSection) {
      values.put(learnMoreRowViewModelProperty, learnMoreSection);
      return this;
    }

    public ProductDetailsViewModelBuilder setPageControl(RangeFieldContract pageControl) {
      values.put(pageControlProperty, pageControl);
      return this;
    }

    public ProductDetailsViewModelBuilder setRelatedProductsSection(RelatedProductsList relatedProductsSection) {
      values.put(relatedProductsSectionViewModelProperty, relatedProductsSection);
      return this;
    }

    public ProductDetailsViewModelBuilder setVideosSection(CarouselSection videosSection) {
      values.put(videoSectionViewModelProperty, videosSection);
      return this;
    }
  }

}
