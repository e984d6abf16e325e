/*
 * Holds one button model in a PropertyStore and wraps the store's change stream in an
 * ObservableBinding for data-binding callbacks. Instances are made through Builder. The builder
 * creates the view model and takes its pending PropertyValues from getState. withButton writes
 * into those values, and build calls initialize and then commits them to the store.
 */
package app.buttonlist;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class DefaultButtonViewModel implements ButtonViewModel {

    private final PropertyStore observable = new PropertyStore();

    private ObservableBinding binding;

    /**
     * The binding is fed by the store's change stream. addOnPropertyChangedCallback adds callbacks to it and removeOnPropertyChangedCallback removes
     * them.
     */
    DefaultButtonViewModel() {
        // observeChanges() reads the store field, which is already initialized when the
        // constructor body runs.
        binding = new ObservableBinding(this, observeChanges());
    }

    @Override
    public ButtonModel getButton() {
        return getProperty(ButtonViewModelProperties.buttonProperty);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listenerObj) {
        binding.subscribe(listenerObj);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listenerObj) {
        binding.unsubscribe(listenerObj);
    }

    @Override
    public final void attach() {
        observable.refresh();
    }

    @Override
    public <T2> SCRATCHObservable<T2> observe(PropertyKey<T2> key) {
        return observable.observeProperty(key);
    }

    @Override
    public synchronized void cancel() {
        observable.cancel();
    }

    @Override
    public final void detach() {
        observable.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DefaultButtonViewModel)) {
            return false;
        }

        DefaultButtonViewModel that = (DefaultButtonViewModel) obj;
        return this.observable.equals(that.observable);
    }

    /**
     * build calls this with the pending, uncommitted values just before they are committed. Any
     * set-up added here can still change them.
     */
    public void initialize(PropertyValues values) {
        // add explicit initialization here
    }

    @Override
    public int hashCode() {
        return observable.hashCode();
    }

    public <T2> T2 getProperty(PropertyKey<T2> key) {
        return observable.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return observable.changes();
    }

    /**
     * Synchronized like cancel. The builder calls it once to get the values it fills before
     * committing.
     */
    public synchronized PropertyValues getState() {
        return observable.getState();
    }

    /**
     * One builder wraps one view model. Calling build again returns the same instance and commits
     * the same state again.
     */
    public static class Builder {
        private final DefaultButtonViewModel viewModel;
        private final PropertyValues state;

        Builder() {
            viewModel = new DefaultButtonViewModel();
            // The state is captured once. Every withButton call writes into it, and the store sees
            // those writes only after build commits them.
            state = viewModel.getState();
        }

        /**
         * Initializes and returns the view model
         */
        public DefaultButtonViewModel build() {
            viewModel.initialize(state);
            // Commit runs after initialize, so values that initialize sets are committed in the
            // same step.
            state.commit();
            return viewModel;
        }

        /**
         * Sets the button property of the DefaultButtonViewModel to be built
         */
        public Builder withButton(ButtonModel button) {
            // A later call replaces the button set by an earlier call, because both write the same
            // key.
            state.set(ButtonViewModelProperties.buttonProperty, button);
            return this;
        }
    }
}
