/*
 * Observable holder of a row's specification list and hidden flag, both kept in a PropertyStore.
 * The builder creates the model, puts values into its property bag, fills a default for the hidden
 * flag, and applies the bag. After that, setHidden writes straight to the store, and an
 * ObservableBinding relays the store's change events to data-binding callbacks. equals and
 * hashCode compare only the stores.
 */
package choice;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import app.cell.PropertyItem;

import androidx.databinding.Observable;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class SpecificationModel implements SpecificationListModel {

    /**
     * Created by the field initializer before the constructor body, where the binding reads its
     * observable.
     */
    private final PropertyStore observables = new PropertyStore();
    private ObservableBinding bindingDelegate;

    /**
     * Package-private, so code outside this package obtains instances through builder().
     */
    SpecificationModel() {
        this.bindingDelegate = new ObservableBinding(this, getObservable());
    }

    public synchronized PropertyValues getPropertyBag() {
        return observables.values();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        bindingDelegate.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void clear() {
        observables.clear();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return observables.observe(property);
    }

    public void initDefaults(PropertyValues values) {
        // Only a missing or null hidden value is filled. BaseChoiceModel always sets hidden(true),
        // which this leaves as is, while a builder that never calls hidden ends up with isHidden
        // false.
        if (values.get(SpecificationProperties.isHidden) == null) {
            // The default false is read through BooleanAttributeReader from a one-entry map keyed
            // "value".
            Map<String, Object> map = MapBuilder.<String, Object>create().put("value", false).build();
            values.put(SpecificationProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public synchronized void cancel() {
        observables.cancel();
    }

    @Override
    public final void detach() {
        observables.detach();
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        observables.set(key, value);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return observables.get(key);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return observables.observable();
    }

    @Override public int hashCode() {
        return observables.hashCode();
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SpecificationModel)) return false;
        SpecificationModel that = (SpecificationModel) obj;
        return observables.equals(that.observables);
    }

    @Override
    public List<PropertyItem> getSpecificationList() {
        return getValue(SpecificationProperties.specificationList);
    }

    @Override
    public Boolean isHidden() {
        return getValue(SpecificationProperties.isHidden);
    }

    /**
     * Writes the store directly, outside the builder's bag; BaseChoiceModel.setHidden reaches this
     * method by casting.
     */
    public void setHidden(Boolean hidden) {
        setValue(SpecificationProperties.isHidden, hidden);
    }

    public static SpecificationModelBuilder builder() {
        return new SpecificationModelBuilder();
    }

    public static class SpecificationModelBuilder {
        private final SpecificationModel model;
        private final PropertyValues properties;

        SpecificationModelBuilder() {
            this.model = new SpecificationModel();
            // The builder holds the model's own bag, so every put targets the model that build
            // returns.
            this.properties = model.getPropertyBag();
        }

        /**
         * initDefaults runs before apply so the filled-in default is applied together with the
         * other values.
         */
        public SpecificationModel build() {
            model.initDefaults(properties);
            properties.apply();
            return model;
        }

        public SpecificationModelBuilder hidden(Boolean hidden) {
            properties.put(SpecificationProperties.isHidden, hidden);
            return this;
        }


        public SpecificationModelBuilder specificationList(List<PropertyItem> list) {
            properties.put(SpecificationProperties.specificationList, list);
            return this;
        }
    }
}
