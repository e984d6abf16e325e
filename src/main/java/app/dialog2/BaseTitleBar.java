/*
 * Holds a title bar's title, body text and close button in a PropertyStore keyed by
 * TitleBarBindings. It forwards the store's change stream to data-binding callbacks through an
 * ObservableBinding created at construction. Getters and setters only read or write store keys,
 * and release, cancel, detach, equals and hashCode all delegate to the store.
 */
package app.dialog2;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class BaseTitleBar implements TitleBarView {
    /**
     * Declared before the initializer block below so that createObservable can read it there.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binder;

    {
        // Runs ahead of every constructor body, so callbacks added right after construction
        // already receive store changes.
        this.binder = new ObservableBinding(this, this.createObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    @Override
    public final void release() {
        this.store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> propertyKey) {
        return this.store.observe(propertyKey);
    }

    /**
     * The only lifecycle method that locks this object, and the only one a subclass may override.
     */
    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Any BaseTitleBar subclass is accepted, and the stores alone decide equality.
        if (!(o instanceof BaseTitleBar)) {
            return false;
        }
        final BaseTitleBar baseTitleBar = (BaseTitleBar)o;
        return this.store.equals(baseTitleBar.store);
    }

    @Override
    public ButtonModel getCloseButton() {
        return this.getValue(TitleBarBindings.closeButton);
    }

    @Override
    public TextItem getText() {
        return this.getValue(TitleBarBindings.text);
    }

    @Override
    public TextItem getTitle() {
        return this.getValue(TitleBarBindings.title);
    }

    public <T> T getValue(final PropertyKey<T> propertyKey) {
        return this.store.get(propertyKey);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    /**
     * Public and overridable, yet called from the initializer before subclass fields exist.
     */
    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.changes();
    }

    public void setCloseButton(final ButtonModel buttonModel) {
        this.setValue(TitleBarBindings.closeButton, buttonModel);
    }

    public void setText(final TextItem textItem) {
        this.setValue(TitleBarBindings.text, textItem);
    }

    public void setTitle(final TextItem textItem) {
        this.setValue(TitleBarBindings.title, textItem);
    }

    /**
     * Shared write path for the typed setters. It takes any key paired with a value of the key's
     * type.
     */
    public <T> void setValue(final PropertyKey<T> propertyKey, final T t) {
        this.store.put(propertyKey, t);
    }
}
