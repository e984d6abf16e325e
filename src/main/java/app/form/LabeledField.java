package app.form;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import app.infotip.TextFieldContent;
import app.property.Property2;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.property.PropertyKey;
import app.property.ChangeEvent;
import app.text2.TextItem;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

/**
 * Property-backed model of a labeled text field. equals and hashCode both come from the store, so
 * two instances holding the same values are equal.
 */
public class LabeledField implements TextFieldLabelView {
    
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay below store: this initializer calls changes(), which reads store, and store would
     * still be null if it were declared later.
     */
    private ObservableBinding binder = new ObservableBinding(this, changes());

    /**
     * Initializes the model.
     */
    LabeledField() {
    }

    /**
     * Returns the builder used to create model implementation instances.
     * 
     * @return The builder used to create model implementation instances.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        // Registers the callback with the binding, which is fed by the store's change stream.
        binder.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.unsubscribe(observer);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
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
        if (!(obj instanceof LabeledField)) {
            return false;
        }

        LabeledField other = (LabeledField) obj;
        return store.equals(other.store);
    }

    @Override
    public TextItem getLabel() {
        return get(LabeledFieldProperties.labelProperty);
    }

    @Override
    public TextFieldContent getTextField() {
        return get(LabeledFieldProperties.textFieldProperty);
    }

    /**
     * Sets hidden to false only when no value was given, so a value set through the builder is
     * kept.
     */
    public void applyDefaults(PropertyValues defaults) {
        Property2<Boolean> hiddenProperty = LabeledFieldProperties.hiddenProperty;
        if (defaults.getValue(hiddenProperty) == null) {
            Map<String, Object> metadata = MapBuilder.<String, Object>create().put("value", false).build();
            defaults.set(hiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, metadata));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return get(LabeledFieldProperties.hiddenProperty);
    }

    /**
     * Fetches the current value of a property.
     * 
     * @param property The property to read.
     * @param <T> The type of the value.
     * @return The current attribute value.
     */
    public <T> T get(PropertyKey<T> property) {
        return store.get(property);
    }

    /**
     * Returns an observable that emits events when the model changes.
     * 
     * @return An observable that emits events when the model changes.
     */
    public SCRATCHObservable<ChangeEvent> changes() {
        return store.changes();
    }

    /**
     * Returns the values of this model's {@link PropertyStore}.
     * 
     * @return The values of this model's {@link PropertyStore}.
     */
    public synchronized PropertyValues createProperties() {
        return store.createValues();
    }

    /**
     * The builder of {@link LabeledField} implementations.
     */
    public static class Builder {

        /**
         * The builder owns one instance, and build returns that same object rather than a copy.
         */
        private final LabeledField instance = new LabeledField();
        private final PropertyValues properties = instance.createProperties();

        /**
         * Initializes the builder.
         */
        Builder() {
        }

        /**
         * Builds the pojo instance.
         * 
         * @return The built model instance.
         */
        public LabeledField build() {
            // Defaults are applied before sealing so they are sealed together with the builder's
            // values.
            instance.applyDefaults(properties);
            properties.seal();
            return instance;
        }

        /**
         * Defines a value for the label property.
         * 
         * @param label The text label
         * @return The {@code Builder} instance.
         */
        public Builder withLabel(TextItem label) {
            properties.set(LabeledFieldProperties.labelProperty, label);
            return this;
        }

        /**
         * Defines a value for the textField property.
         * 
         * @param textField The textfield to include in this labeled field
         * @return The {@code Builder} instance.
         */
        public Builder withTextField(TextFieldContent textField) {
            properties.set(LabeledFieldProperties.textFieldProperty, textField);
            return this;
        }
    }
}
