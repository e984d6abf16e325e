/*
 * Holds the content of a tip dialog (title, text, icon, close button and got-it button) in a
 * property store keyed by TipProperties. Each setter writes through setProperty and each getter
 * reads through getValue, so subclasses fill the dialog just by calling the setters. The
 * constructor creates the store and then an ObservableBinding over its change stream, and
 * property-changed callbacks are passed to that binding. Equality, hashing and the dispose, cancel
 * and detach calls all delegate to the store.
 */
package app.infotip;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.button.ButtonModel;
import app.icon.IconModel;
import app.text2.TextItem;

public abstract class BaseTip implements TipContent {
    // Property store
    private final PropertyStore store;

    // Observable binding
    private ObservableBinding binder;

    /**
     * The store is assigned before the binding because createObservable reads it; the constructor
     * is package-private, so subclasses must sit in this package.
     */
    BaseTip() {
        this.store = new PropertyStore();
        this.binder = new ObservableBinding(this, createObservable());
    }

    public void setTitle(TextItem title) {
        setProperty(TipProperties.title, title);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T property2) {
        this.store.set(propertyKey, property2);
    }

    @Override
    public ButtonModel getGotItButton() {
        return getValue(TipProperties.gotItButton);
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
     * Any two BaseTip subclasses with equal stores compare equal; hashCode uses the same store to
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseTip)) return false;
        final BaseTip other = (BaseTip) o;

        return this.store.equals(other.store);
    }

    @Override
    public ButtonModel getCloseButton() {
        return getValue(TipProperties.closeButton);
    }

    @Override
    public IconModel getIcon() {
        return getValue(TipProperties.icon);
    }

    @Override
    public TextItem getText() {
        return getValue(TipProperties.text);
    }

    @Override
    public TextItem getTitle() {
        return getValue(TipProperties.title);
    }

    public <T> T getValue(PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.observeChanges();
    }

    public void setCloseButton(ButtonModel closeButton) {
        setProperty(TipProperties.closeButton, closeButton);
    }

    public void setGotItButton(ButtonModel gotItButton) {
        setProperty(TipProperties.gotItButton, gotItButton);
    }

    public void setIcon(IconModel icon) {
        setProperty(TipProperties.icon, icon);
    }

    public void setText(TextItem text) {
        setProperty(TipProperties.text, text);
    }
}
