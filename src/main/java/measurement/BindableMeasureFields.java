/*
 * Keeps the label, icon, three text-field and hidden values of a measurement input in one
 * PropertyStore and exposes them both as typed getters and setters and as observable properties.
 * Each typed accessor goes through getProperty or setProperty with a key from
 * MeasureFieldProperties, so the store holds all state. Android data-binding callbacks go to an
 * ObservableBinding built over the store's change stream, and attach, detach and cancel pass
 * straight to the store.
 */
package measurement;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.infotip.TextFieldContent;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.icon.IconModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public class BindableMeasureFields implements MeasureFields {
    /**
     * Adapts the store's change stream to Android's callback-based Observable contract, so views
     * can register through the two callback methods below.
     */
    private ObservableBinding binding;
    private final PropertyStore state;

    BindableMeasureFields() {
        PropertyStore propertyStore = new PropertyStore();
        this.state = propertyStore;
        // The binding must be created after state is assigned, because getObservable dereferences
        // state and would throw a NullPointerException if called earlier.
        this.binding = new ObservableBinding(this, getObservable());
    }

    public void setTextField3(TextFieldContent value) {
        setProperty(MeasureFieldProperties.textField3Property, value);
    }

    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    public CancellableGroup getEvents() {
        return this.state.events();
    }

    /**
     * Every typed setter funnels through here, so each write goes through the store's set method.
     */
    public <T> void setProperty(PropertyKey<T> property, T value) {
        this.state.set(property, value);
    }

    public final void attach() {
        this.state.attach();
    }

    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.state.observeProperty(property);
    }

    /**
     * Synchronized, unlike attach and detach.
     */
    public synchronized void cancel() {
        this.state.cancel();
    }

    public final void detach() {
        this.state.detach();
    }

    /**
     * Equality and hashCode both defer to the store, so two instances compare equal when their
     * property stores do, keeping the two methods consistent.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindableMeasureFields)) {
            return false;
        }
        BindableMeasureFields that = (BindableMeasureFields) o;
        return this.state.equals(that.state);
    }

    public IconModel getIcon() {
        return getProperty(MeasureFieldProperties.iconProperty);
    }

    public TextItem getLabel() {
        return getProperty(MeasureFieldProperties.labelProperty);
    }

    public TextFieldContent getTextField1() {
        return getProperty(MeasureFieldProperties.textField1Property);
    }

    public TextFieldContent getTextField2() {
        return getProperty(MeasureFieldProperties.textField2Property);
    }

    public TextFieldContent getTextField3() {
        return getProperty(MeasureFieldProperties.textField3Property);
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return this.state.get(property);
    }

    public int hashCode() {
        return this.state.hashCode();
    }

    /**
     * Read through the same key the bindable field list uses, as a boxed Boolean.
     */
    public Boolean isHidden() {
        return getProperty(MeasureFieldProperties.isHiddenProperty);
    }

    public SCRATCHObservable<ChangeEvent> getObservable() {
        return this.state.observable();
    }

    public void setIcon(IconModel value) {
        setProperty(MeasureFieldProperties.iconProperty, value);
    }

    public void setLabel(TextItem value) {
        setProperty(MeasureFieldProperties.labelProperty, value);
    }

    public void setTextField1(TextFieldContent value) {
        setProperty(MeasureFieldProperties.textField1Property, value);
    }

    public void setTextField2(TextFieldContent value) {
        setProperty(MeasureFieldProperties.textField2Property, value);
    }
}
