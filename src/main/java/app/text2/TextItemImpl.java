/*
 * Keeps text, text colour and hidden flag in a PropertyStore and routes every getter and setter
 * through typed PropertyKeys. Instances come from the nested Builder, which stages values directly
 * in the store's PropertyValues. build() then fills in a default hidden flag and commits those
 * values. Property changes reach data-binding callbacks through an ObservableBinding wired to the
 * store's change observable. Attaching, detaching, cancelling and observing single keys are passed
 * straight to the store.
 */
package app.text2;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.color.ColorValue;

import util.MapBuilder;

import java.util.Map;

public class TextItemImpl implements TextItem {

    private final PropertyStore model = new PropertyStore();

    /**
     * This initializer calls getObservable(), which reads model, so model must stay declared above
     * binder; field initializers run in source order, and reversing them would see a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getObservable());

    /**
     * Use builder to instantiate
     */
    TextItemImpl() {
    }

    /**
     * The Builder stages into this same object, so its puts and commit act on the live store
     * state.
     */
    public synchronized PropertyValues getState() {
        return this.model.getValues();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    public static Builder builder() {
        return new Builder();
    }


    @Override
    public final void attach() {
        model.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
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
        if (!(o instanceof TextItemImpl)) {
            return false;
        }
        // Equality and hashCode both defer to the backing store, so two items are equal exactly
        // when their stores are.
        TextItemImpl model = (TextItemImpl) o;
        return this.model.equals(model.model);
    }

    @Override
    public String getText() {
        return getValue(TextProperties.textProperty);
    }

    // Sets the hidden property to false unless a value was already given
    public void initDefaults(PropertyValues values) {
        Property2 property = TextProperties.hiddenProperty;
        // Only an unset (null) hidden value is replaced, so a value staged through Builder.hidden
        // survives build().
        if (values.get(property) == null) {
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            // The default is produced by the attribute reader from a map whose "value" entry is
            // Boolean.FALSE, so it goes through the same reading path as other attribute values.
            Object defaultValue = new BooleanAttributeReader().read(Boolean.class, map);
            values.put(property, defaultValue);
        }
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(TextProperties.hiddenProperty);
    }

    /**
     * Reads go through the store by key, so the generic type on the key decides the type returned
     * without a cast here.
     */
    public <T> T getValue(PropertyKey<T> propertyKey) {
        return model.getValue(propertyKey);
    }

    public void setText(String p) {
        setValue(TextProperties.textProperty, p);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return model.getObservable();
    }

    public void setIsHidden(Boolean p) {
        setValue(TextProperties.hiddenProperty, p);
    }

    /**
     * Writes go through the store, which also backs the observable that the binder forwards to
     * callbacks.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        model.setValue(key, value);
    }

    @Override
    public ColorValue getTextColor() {
        return getValue(TextProperties.textColorProperty);
    }

    public static class Builder {

        private final TextItemImpl item;
        private final PropertyValues values;


        /**
         * The builder keeps both the new item and its value set, so every staged put lands in that
         * item's store.
         */
        Builder() {
            this.item = new TextItemImpl();
            this.values = this.item.getState();
        }


        public TextItemImpl build() {
            // Defaults must be filled in before commit so that the default hidden flag is part of
            // the committed values.
            item.initDefaults(values);
            values.commit();
            return this.item;
        }




        public Builder hidden(Boolean p) {
            this.values.put(TextProperties.hiddenProperty, p);
            return this;
        }



        public Builder text(String p) {
            this.values.put(TextProperties.textProperty, p);
            return this;
        }
    }
}
