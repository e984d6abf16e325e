/*
 * Store-backed implementation of the dimensions panel: each getter reads one
 * DimensionsViewProperties key from a single PropertyStore. Values are written only through
 * Builder, which fills the store's value set, defaults isHidden to false and seals it in build.
 * The same store backs data-binding callbacks, lifecycle calls and equality.
 */
package app.editplan;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.infotip.TextFieldContent;
import app.text2.TextItem;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class DimensionsViewModel implements DimensionsView {

    /**
     * Adapts store changes to data-binding callbacks; created in the constructor.
     */
    private ObservableBinding bindings;
    /**
     * Initialized at declaration, so it exists before the constructor calls createEvents.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Package-private; code outside the package goes through newBuilder.
     */
    DimensionsViewModel() {
        bindings = new ObservableBinding(this, createEvents());
    }

    public static DimensionsViewModel.Builder newBuilder() {
        return new DimensionsViewModel.Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindings.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindings.removeOnPropertyChangedCallback(callback);
    }

    /**
     * The width field's TextFieldContent gives the presenter both the editable text field and its
     * unit label; the length getter below works the same way.
     */
    @Override
    public TextFieldContent getWidthMeasurementUnitTextField() {
        return getProperty(DimensionsViewProperties.widthUnitTextFieldProperty);
    }

    @Override
    public ButtonModel getAddObjectButton() {
        return getProperty(DimensionsViewProperties.addObjectButtonProperty);
    }

    @Override
    public final void destroy() {
        store.destroy();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    @Override
    public ButtonModel getSwapMeasurementsButton() {
        return getProperty(DimensionsViewProperties.swapMeasurementsButtonProperty);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Models compare by store contents, so two separately built panels with equal stores are
        // equal.
        if ((obj instanceof DimensionsViewModel) == false) {
            return false;
        }

        DimensionsViewModel other = (DimensionsViewModel) obj;
        return store.equals(other.store);
    }

    @Override
    public IconModel getWidthIcon() {
        return getProperty(DimensionsViewProperties.widthIconProperty);
    }

    @Override
    public TextFieldContent getLengthMeasurementUnitTextField() {
        return getProperty(DimensionsViewProperties.lengthUnitTextFieldProperty);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /**
     * Reads the flag that setDefaultValues puts in; the builder has no setter for it, so built
     * panels report false.
     */
    @Override
    public Boolean isHidden() {
            return getProperty(DimensionsViewProperties.isHiddenProperty);
        }

        public <T> T getProperty(PropertyKey<T> key) {
            return store.getValue(key);
        }

        /**
         * Puts false for isHidden only when absent, reading the boolean through
         * BooleanAttributeReader from a one-entry map with the key "value".
         */
        public void setDefaultValues(PropertyValues propertyValues) {
        if (propertyValues.get(DimensionsViewProperties.isHiddenProperty) == null) {
            BooleanAttributeReader attributeReader = new BooleanAttributeReader();
            Map<String, Object> attribute = MapBuilder.create().put("value", false).build();
            propertyValues.put(DimensionsViewProperties.isHiddenProperty, attributeReader.readValue(Boolean.class, attribute));
        }
    }

    @Override
    public TextItem getWidthInfoLabel() {
        return getProperty(DimensionsViewProperties.widthInfoLabelProperty);
    }

    @Override
    public IconModel getLengthIcon() {
        return getProperty(DimensionsViewProperties.lengthIconProperty);
    }

    @Override
    public TextItem getLengthInfoLabel() {
        return getProperty(DimensionsViewProperties.lengthInfoLabelProperty);
    }

    public SCRATCHObservable<ChangeEvent> createEvents() {
        return store.createObservable();
    }

    /**
     * Despite the name, returns a value set from the store for the builder to fill; synchronized
     * on the model.
     */
    public synchronized PropertyValues createPropertyStore() {
        return store.createValues();
    }

    /**
     * The field named store holds the model being built, not a PropertyStore.
     */
    public static class Builder {
        private final DimensionsViewModel store;
        private final PropertyValues state;

        Builder() {
            store = new DimensionsViewModel();
            state = store.createPropertyStore();
        }

        /**
         * Each setter puts one key into the value set and returns this for chaining.
         */
        public DimensionsViewModel.Builder setAddObjectButton(ButtonModel value) {
            state.put(DimensionsViewProperties.addObjectButtonProperty, value);
            return this;
        }

        public DimensionsViewModel build() {
            // Defaults go in before seal, so isHidden is included; returns the same model the
            // setters filled.
            store.setDefaultValues(state);
            state.seal();
            return store;
        }

        public DimensionsViewModel.Builder setLengthIcon(IconModel value) {
            state.put(DimensionsViewProperties.lengthIconProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setLengthInfoLabel(TextItem value) {
            state.put(DimensionsViewProperties.lengthInfoLabelProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setLengthMeasurementUnitTextField(TextFieldContent value) {
            state.put(DimensionsViewProperties.lengthUnitTextFieldProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setSwapMeasurementsButton(ButtonModel value) {
            state.put(DimensionsViewProperties.swapMeasurementsButtonProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setWidthIcon(IconModel value) {
            state.put(DimensionsViewProperties.widthIconProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setWidthInfoLabel(TextItem value) {
            state.put(DimensionsViewProperties.widthInfoLabelProperty, value);
            return this;
        }

        public DimensionsViewModel.Builder setWidthMeasurementUnitTextField(TextFieldContent value) {
            state.put(DimensionsViewProperties.widthUnitTextFieldProperty, value);
            return this;
        }

    }

}
