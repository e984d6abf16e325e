/*
 * Holds all dropdown state in one PropertyStore, keyed by the DropdownProperties constants, and
 * exposes it through typed getters and setters. Every setter goes through setProperty into the
 * store. At construction the store's change stream is handed to an ObservableBinding, which relays
 * changes to the data-binding callbacks the view subscribes. attach, detach and cancel pass
 * straight to the store. Equality and hashing depend on the store alone.
 */
package app.list;

import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.icon.IconModel;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.binding.ObservableBinding;

import java.util.List;

public abstract class DropdownBase implements DropdownModel {

    // MARK: Fields
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding bindings;

    // MARK: Constructor

    DropdownBase() {
        // Built in the constructor, so subscribers can be added at any time. It watches the same
        // store the setters write, so each property write can reach the view.
        bindings = new ObservableBinding(this, observeChanges());
    }

    /**
     * Generic write used by each typed setter; the key's type parameter ties the value's type to
     * that property.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback subscriber) {
        bindings.subscribe(subscriber);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback subscriber) {
        bindings.unsubscribe(subscriber);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    @Override
    public TextItem getSelectedChoice() {
        return getProperty(DropdownProperties.selectedChoiceProperty);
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DropdownBase)) {
            return false;
        }

        DropdownBase other = (DropdownBase) o;

        // Two dropdowns are equal when their stores are, even across subclasses; fields kept
        // outside the store, such as Dropdown's selected index, are ignored.
        return store.equals(other.store);
    }

    @Override
    public List<String> getChoices() {
        return getProperty(DropdownProperties.choicesProperty);
    }

    @Override
    public IconModel getRightImage() {
        return getProperty(DropdownProperties.rightImageProperty);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(DropdownProperties.titleProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        // The boxed Boolean is returned as stored; no setter in this class writes the enabled or
        // hidden keys, so only setProperty changes them.
        return getProperty(DropdownProperties.enabledProperty);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(DropdownProperties.hiddenProperty);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return store.observeChanges();
    }

    // MARK: Accessors

    public void setChoices(List<String> choices) {
        setProperty(DropdownProperties.choicesProperty, choices);
    }

    public void setRightImage(IconModel image) {
        setProperty(DropdownProperties.rightImageProperty, image);
    }

    public void setSelectedChoice(TextItem choice) {
        setProperty(DropdownProperties.selectedChoiceProperty, choice);
    }

    public void setTitle(TextItem title) {
        setProperty(DropdownProperties.titleProperty, title);
    }
}
