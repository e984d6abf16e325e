/*
 * Base for note field models whose whole state lives in a PropertyStore, keyed by
 * NotesFieldProperties. The data-binding callbacks are registered through an ObservableBinding
 * built over the store's observable. Equality and hashing come from the store alone, and destroy,
 * cancel and detach pass straight through to it.
 */
package app.notes;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.form.TextFieldLabelBase;

import app.text2.TextItem;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

public abstract class BaseNoteField implements NoteFieldModel {

    /**
     * PROPERTIES
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * Adapts store.observable() to OnPropertyChangedCallback registration; created once per
     * instance in the constructor.
     */
    private ObservableBinding binding;

    /**
     * CONSTRUCTOR
     */
    BaseNoteField() {
        this.binding = new ObservableBinding(this, store.observable());
    }

    /**
     * INTERFACE METHODS
     */

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public TextFieldLabelBase getFormModel() {
        // Reads the value stored under multiLineTextField by setMultiLineTextField.
        return getProperty(NotesFieldProperties.multiLineTextField);
    }

    @Override
    public final void destroy() {
        store.destroy();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return store.observe(propertyKey);
    }

    /**
     * Synchronized on this instance, unlike the other calls that pass through to the store.
     */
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
        // instanceof accepts any subclass, so two different field classes whose stores are equal
        // compare as equal.
        if (!(obj instanceof BaseNoteField)) {
            return false;
        }
        BaseNoteField p = (BaseNoteField) obj;
        return this.store.equals(p.store);
    }

    @Override
    public TextItem getHeader() {
        return getProperty(NotesFieldProperties.header);
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        // Hashes the same store that equals compares, so the two stay consistent.
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> observable() {
        return this.store.observable();
    }

    public void setHeader(TextItem headerText) {
        setProperty(NotesFieldProperties.header, headerText);
    }

    public void setMultiLineTextField(TextFieldLabelBase multiLineTextField) {
        setProperty(NotesFieldProperties.multiLineTextField, multiLineTextField);
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T t) {
        this.store.set(propertyKey, t);
    }
}
