/*
 * Bindable view model for a text field with a unit label and a hidden flag, all held in a property
 * store keyed by UnitTextFieldProperties. Instances come from UnitTextFieldBuilder, which opens an
 * editor on the store, puts the given values, fills a default for hidden when none was found, and
 * commits. After building, setHidden or the generic setValue write straight to the store.
 * Callbacks go through an ObservableBinding over the store's change stream, and equality, hashing
 * and the lifecycle calls delegate to the store.
 */
package app.infotip;

import androidx.databinding.Observable;

import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.property.ChangeEvent;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

import app.textfield.EditTextStateModel;
import app.text2.TextItem;

public class UnitTextField implements TextFieldContent {
    private final PropertyStore store;

    // Observable binding
    private ObservableBinding binder;

    /**
     * Package-private, so outside code builds through builder(); the store is assigned before the
     * binding because createObservable reads it.
     */
    UnitTextField() {
        this.store = new PropertyStore();
        this.binder = new ObservableBinding(this, createObservable());
    }

    public static UnitTextFieldBuilder builder() {
        return new UnitTextFieldBuilder();
    }

    /**
     * The builder keeps this editor, puts values into it and commits it in build.
     */
    public synchronized PropertyValues getEditor() {
        return this.store.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.store.observe(property);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Any two UnitTextField instances with equal stores compare equal; hashCode hashes the same
     * store to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnitTextField)) return false;
        final UnitTextField other = (UnitTextField) o;

        return this.store.equals(other.store);
    }

    @Override
    public EditTextStateModel getTextField() {
        return getValue(UnitTextFieldProperties.textField);
    }

    @Override
    public TextItem getUnitLabel() {
        return getValue(UnitTextFieldProperties.unitLabel);
    }

    /**
     * Acts only when editor.find returns null for hidden, and then puts false, read by a
     * BooleanAttributeReader from a map whose value entry is Boolean.FALSE.
     */
    public void applyDefaults(PropertyValues editor) {
        if(editor.find(UnitTextFieldProperties.hidden) == null) {
            Map attributes = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            editor.put(UnitTextFieldProperties.hidden, new BooleanAttributeReader().readValue(Boolean.class, attributes));
        }
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(UnitTextFieldProperties.hidden);
    }

    public <T> T getValue(PropertyKey<T> property2) {
        return this.store.get(property2);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.observeChanges();
    }

    public void setHidden(Boolean hidden) {
        setValue(UnitTextFieldProperties.hidden, hidden);
    }

    /**
     * Generic write for any key; setHidden is the only typed setter built on it, so after
     * building, the text field and unit label change only through here.
     */
    public <T> void setValue(PropertyKey<T> propertyKey, T property2) {
        this.store.set(propertyKey, property2);
    }

    /**
     * Holds one model and its editor from construction; each with call returns the same builder so
     * calls chain before build.
     */
    public static class UnitTextFieldBuilder {
        private final UnitTextField model;
        private final PropertyValues editor;

        UnitTextFieldBuilder() {
            this.model = new UnitTextField();
            this.editor = this.model.getEditor();
        }

        /**
         * applyDefaults runs before commit, so a missing hidden value is committed together with
         * the other puts.
         */
        public UnitTextField build() {
            this.model.applyDefaults(editor);
            this.editor.commit();
            return this.model;
        }

        public UnitTextFieldBuilder withHidden(Boolean hidden) {
            this.editor.put(UnitTextFieldProperties.hidden, hidden);
            return this;
        }

        public UnitTextFieldBuilder withTextField(EditTextStateModel textField) {
            this.editor.put(UnitTextFieldProperties.textField, textField);
            return this;
        }

        public UnitTextFieldBuilder withUnitLabel(TextItem unitLabel) {
            this.editor.put(UnitTextFieldProperties.unitLabel, unitLabel);
            return this;
        }
    }
}
