/*
 * Keeps a related-products section's title, product list and hidden flag in a PropertyStore. The
 * store is filled first through the nested Builder, whose build applies the hidden default and
 * freezes the builder's values. After that, setHidden, setRelatedProducts and setProperty write
 * straight to the store. Getters read the same store, and the interface names map to different
 * keys: getTitle reads sectionTitle and getProducts reads relatedProducts. Data-binding callbacks
 * go through an ObservableBinding fed by the store's change stream.
 */
package app.products2;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class RelatedProductsModel implements RelatedProductsList {

    public static RelatedProductsModel.Builder builder() {
        return new RelatedProductsModel.Builder();
    }

    public static class Builder {

        /**
         * One model per builder, so every build call returns this same instance.
         */
        private final RelatedProductsModel model = new RelatedProductsModel();
        /**
         * The builder's setters write into this values object, which is taken from the model once.
         */
        private final PropertyValues values = model.getValues();

        Builder() {
        }

        public RelatedProductsModel build() {
            // The isHidden default must be written before freeze.
            model.applyDefaults(values);
            values.freeze();
            return model;
        }

        public Builder setSectionTitle(TextItem sectionTitle) {
            values.set(RelatedProductsProperties.sectionTitle, sectionTitle);
            return this;
        }

        public Builder setRelatedProducts(List<ProductItem> relatedProducts) {
            values.set(RelatedProductsProperties.relatedProducts, relatedProducts);
            return this;
        }

    }

    private final PropertyStore model = new PropertyStore();
    /**
     * Must stay below the store field, because field initializers run in order and observeChanges
     * reads the store.
     */
    private ObservableBinding binding = new ObservableBinding(this, this.observeChanges());

    RelatedProductsModel() {
    }

    @Override
	public final void reset() {
		model.reset();
	}

    @Override
	public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
		return model.observe(key);
	}

	@Override
	public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.addOnPropertyChangedCallback(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
		binding.removeOnPropertyChangedCallback(callback);
	}

    @Override
    public List<ProductItem> getProducts() {
        // The interface calls the list "products", while the stored key is relatedProducts.
        return this.getProperty(RelatedProductsProperties.relatedProducts);
    }

    @Override
    public synchronized void cancel() {
        model.cancel();
    }

    @Override
    public final void detach() {
        model.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RelatedProductsModel)) {
            return false;
        }

        RelatedProductsModel newModel = (RelatedProductsModel) o;
        // Equality and hashCode both depend only on the store, so equal stores give equal hashes.
        return model.equals(newModel.model);
    }

    @Override
    public TextItem getTitle() {
        // The title is kept under the sectionTitle key.
        return this.getProperty(RelatedProductsProperties.sectionTitle);
    }

    public void applyDefaults(PropertyValues values) {
        // Fills isHidden only when nothing was set, so an explicit builder value is kept.
        if (values.get(RelatedProductsProperties.isHidden) == null) {
            // The default is read through BooleanAttributeReader from a one-entry map holding
            // Boolean.FALSE under "value".
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            values.set(RelatedProductsProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(RelatedProductsProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return model.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return model.observeChanges();
    }

    public void setHidden(final Boolean isHidden) {
        // Unlike the builder setters, this writes to the store itself, not to the builder's values
        // object, so it also works after build.
        this.setProperty(RelatedProductsProperties.isHidden, isHidden);
    }

    public void setRelatedProducts(final List<ProductItem> relatedProducts) {
        this.setProperty(RelatedProductsProperties.relatedProducts, relatedProducts);
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T value) {
        // Every post-build setter funnels through here into the store.
        model.set(propertyKey, value);
    }

    public synchronized PropertyValues getValues() {
        return model.createValues();
    }


}
