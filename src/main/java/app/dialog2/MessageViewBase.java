/*
 * Stores a message dialog's loading view, message label and hidden flag in a PropertyStore keyed
 * by MessageViewDescriptor, and exposes the store's change stream to data binding through an
 * ObservableBinding. Getters and setters pass through getProperty and setProperty, and equality,
 * hashing, cancelling and detaching defer to the store.
 */
package app.dialog2;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.binding.model.Hidable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class MessageViewBase implements MessageView {
    private final PropertyStore state = new PropertyStore();
    /**
     * Depends on state being declared above it, since createObservable reads the store while the
     * object is still being constructed.
     */
    private ObservableBinding binder = new ObservableBinding(this, createObservable());

    /**
     * Package-private, so subclasses such as LoadingMessage must live in this package.
     */
    MessageViewBase() {}

    /**
     * addOnPropertyChangedCallback adds the data-binding callback through the binder, and removeOnPropertyChangedCallback removes it.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.unsubscribe(callback);
    }

    @Override
    public final void clearSubscriptions() {
        state.clearSubscriptions();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }

    @Override
    public TextItem getMessageLabel() {
        return getProperty(MessageViewDescriptor.messageLabelProperty);
    }

    @Override
    public synchronized void cancel() {state.cancel();}

    @Override
    public final void detach() {
        state.detach();
    }

    /**
     * Equal stores make any two MessageViewBase instances equal, matching hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageViewBase)) return false;
        MessageViewBase other = (MessageViewBase) o;
        return this.state.equals(other.state);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.state.get(key);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(MessageViewDescriptor.isHiddenProperty);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.changes();
    }

    /**
     * The loading view has no getter here; it is read back through getProperty with
     * loadingViewProperty.
     */
    public void setLoadingView(Hidable loadingView) {
        setProperty(MessageViewDescriptor.loadingViewProperty, loadingView);
    }

    public void setMessageLabel(TextItem messageLabel) {
        setProperty(MessageViewDescriptor.messageLabelProperty, messageLabel);
    }

    public <T> void setProperty(PropertyKey<T> key, T val) {
        this.state.set(key, val);
    }
}
