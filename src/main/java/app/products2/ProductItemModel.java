/*
 * Keeps a product tile's tap action, image, name label and hidden flag in one PropertyStore, which
 * is filled through the nested Builder. The builder writes into the PropertyValues object that
 * getValues returned when the builder was created. build then applies the hidden default and
 * freezes those values before it returns the model. Every getter reads the same store, and
 * data-binding callbacks go through an ObservableBinding fed by the store's change stream.
 * Equality and hash code depend on the store alone.
 */
package app.products2;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ProductItemModel implements ProductItem {

    /**
     * Each builder creates and owns exactly one model, so calling build twice returns the same
     * instance.
     */
    public static class Builder {

        private final ProductItemModel model = new ProductItemModel();
        /**
         * Taken once, while the builder is being constructed; each setter writes here instead of
         * to the model's getters.
         */
        private final PropertyValues values = model.getValues();

        Builder() {
        }

        public ProductItemModel build() {
            // Defaults go in before freeze so that the isHidden default can still be written into
            // the values.
            model.applyDefaults(values);
            values.freeze();
            return model;
        }

        public Builder setTapAction(TapAction tapAction) {
            values.set(ProductItemProperties.tapAction, tapAction);
            return this;
        }

        public Builder setImage(IconItem image) {
            values.set(ProductItemProperties.image, image);
            return this;
        }

        public Builder setNameLabel(TextItem nameLabel) {
            values.set(ProductItemProperties.nameLabel, nameLabel);
            return this;
        }

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Holds every property value; the getters, equals, hashCode and the change stream all go
     * through this store.
     */
    private final PropertyStore model = new PropertyStore();
	/**
	 * Field initializers run in textual order, so this must stay below the store field:
	 * observeChanges reads the store, and moving this line up would call it on null.
	 */
	private ObservableBinding binding = new ObservableBinding(this, this.observeChanges());

	ProductItemModel() {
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
    public TapAction getTapAction() {
        return this.getProperty(ProductItemProperties.tapAction);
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

        if (!(o instanceof ProductItemModel)) {
            return false;
        }

        ProductItemModel newModel = (ProductItemModel) o;
        // Models are equal when their stores are equal, whatever their identity; hashCode uses the
        // same store, so the two stay consistent.
        return model.equals(newModel.model);
    }

    @Override
    public IconItem getImage() {
        return this.getProperty(ProductItemProperties.image);
    }

    @Override
    public TextItem getNameLabel() {
        return this.getProperty(ProductItemProperties.nameLabel);
    }

    public void applyDefaults(PropertyValues values) {
        // The default is written only when isHidden is absent, so a value set explicitly before
        // build is kept.
        if (values.get(ProductItemProperties.isHidden) == null) {
            // The default comes from a one-entry map holding Boolean.FALSE under "value", read
            // through BooleanAttributeReader.
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            values.set(ProductItemProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ProductItemProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return model.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return model.observeChanges();
    }

    /**
     * Asks the store for a values object through createValues; the builder takes one when it is
     * created.
     */
    public synchronized PropertyValues getValues() {
        return model.createValues();
    }

}
