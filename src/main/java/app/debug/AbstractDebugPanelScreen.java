/*
 * Holds the debug panel's six view models in one PropertyStore, keyed by the DebugPanelProperties
 * constants, so each typed setter and getter is a thin wrapper over setProperty and getProperty.
 * Data-binding callbacks go to an ObservableBinding built over the store's event source. observe,
 * clear, cancel, detach, equals and hashCode all delegate to that same store. DebugPanelPresenter
 * fills the properties in its constructor.
 */
package app.debug;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.content.ToolbarModel;
import app.list.DropdownModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.CancellableGroup;

public abstract class AbstractDebugPanelScreen implements DebugPanelScreen {
    /**
     * Must stay above binding: field initializers run in textual order, and the binding's
     * initializer calls createEventSource, which reads store, so moving this below would hand it a
     * null store.
     */
    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding = new ObservableBinding(this, createEventSource());

    /**
     * Package-private, so only classes in app.debug can extend it.
     */
    AbstractDebugPanelScreen() {
    }

    public void setFirebaseTokenLabel(TextItem value) {
        setProperty(DebugPanelProperties.FIREBASE_TOKEN_LABEL, value);
    }

    public void setFirebaseTokenTitle(TextItem value) {
        setProperty(DebugPanelProperties.FIREBASE_TOKEN_TITLE, value);
    }

    public void setShareFirebaseTokenButton(ButtonModel value) {
        setProperty(DebugPanelProperties.SHARE_FIREBASE_TOKEN_BUTTON, value);
    }

    public void setToolbar(ToolbarModel value) {
        setProperty(DebugPanelProperties.TOOLBAR, value);
    }

    public void setCrashButton(ButtonModel value) {
        setProperty(DebugPanelProperties.CRASH_BUTTON, value);
    }

    public void setEnvironmentPicker(DropdownModel value) {
        setProperty(DebugPanelProperties.ENVIRONMENT_PICKER, value);
    }

    /**
     * Returns the store's CancellableGroup; DebugPanelPresenter ties its notifier subscription to
     * this group.
     */
    public CancellableGroup getEvents() {
        return store.getGroup();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback changeListener) {
        // Data-binding listeners are registered with the binding built from the store's event
        // source, not with the store itself.
        binding.subscribe(changeListener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback changeListener) {
        binding.unsubscribe(changeListener);
    }

    /**
     * The key's type parameter ties it to a value type, e.g. TOOLBAR accepts only a ToolbarModel.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setValue(key, value);
    }

    @Override
    public final void clear() {
        store.clear();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    public void setOnDismissListener(Runnable listener) {
        store.setOnDismissListener(listener);
    }

    @Override
    public final void detach() {
        store.detach();
    }

    public void setOnBackListener(Runnable listener) {
        store.setOnBackListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AbstractDebugPanelScreen)) {
            return false;
        }

        AbstractDebugPanelScreen that = (AbstractDebugPanelScreen) o;

        // Equality depends only on the stores' contents, and the instanceof test lets any two
        // subclasses with equal stores compare equal; hashCode uses the same store so the two stay
        // consistent.
        return store.equals(that.store);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> createEventSource() {
        return store.createEventSource();
    }

    @Override
    public TextItem getFirebaseTokenLabel() {
        return getProperty(DebugPanelProperties.FIREBASE_TOKEN_LABEL);
    }

    @Override
    public TextItem getFirebaseTokenTitle() {
        return getProperty(DebugPanelProperties.FIREBASE_TOKEN_TITLE);
    }

    @Override
    public ButtonModel getShareFirebaseTokenButton() {
        return getProperty(DebugPanelProperties.SHARE_FIREBASE_TOKEN_BUTTON);
    }

    @Override
    public ToolbarModel getToolbar() {
        return getProperty(DebugPanelProperties.TOOLBAR);
    }

    @Override
    public ButtonModel getCrashButton() {
        return getProperty(DebugPanelProperties.CRASH_BUTTON);
    }

    @Override
    public DropdownModel getEnvironmentPicker() {
        return getProperty(DebugPanelProperties.ENVIRONMENT_PICKER);
    }
}
