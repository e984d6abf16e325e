/*
 * Base for an options view whose four properties live in a PropertyStore keyed by OptionsFields:
 * room, estimator and related-content button rows, plus a hidden flag. Subclasses fill the store
 * through the builder, which writes into the handle returned by getState and commits it on finish.
 * Later reads go through getValue and later writes through setValue. Store changes feed an
 * ObservableBinding, so data-binding callbacks registered on the view follow the store. attach,
 * detach and cancel are passed straight to the store.
 */
package app.roomdetails;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class AbstractOptionsView implements OptionsView {
    /**
     * Bridges the store's change stream to data-binding callbacks. It subscribes to observeState,
     * so it can only be created after the store exists.
     */
    private ObservableBinding binding;
    private final PropertyStore state;

    /**
     * Writes every value into one PropertyValues handle and commits it only in finish. Unlike the
     * ButtonRow builder, it has no step that fills defaults for unset properties.
     */
    public static class AbstractOptionsViewBuilder {
        private final PropertyValues state;

        AbstractOptionsViewBuilder(PropertyValues state) {
            this.state = state;
        }

        public void finish() {
            this.state.commit();
        }

        public AbstractOptionsViewBuilder setEstimatorOptions(ButtonRowView estimatorOptions) {
            this.state.set(OptionsFields.estimatorOptions, estimatorOptions);
            return this;
        }

        public AbstractOptionsViewBuilder setHidden(Boolean isHidden) {
            this.state.set(OptionsFields.isHidden, isHidden);
            return this;
        }

        public AbstractOptionsViewBuilder setRelatedContentOptions(ButtonRowView relatedContentOptions) {
            this.state.set(OptionsFields.relatedContentOptions, relatedContentOptions);
            return this;
        }

        public AbstractOptionsViewBuilder setRoomOptions(ButtonRowView roomOptions) {
            this.state.set(OptionsFields.roomOptions, roomOptions);
            return this;
        }
    }

    /**
     * Package-private, so only subclasses in this package can create the view. The store must be
     * assigned before the binding is built, because the binding reads observeState.
     */
    AbstractOptionsView() {
        this.state = new PropertyStore();
        this.binding = new ObservableBinding(this, observeState());
    }

    public AbstractOptionsViewBuilder builder() {
        // Hands the result of getState to the builder, so the builder writes into whatever edit
        // handle the store gives out at that moment.
        return new AbstractOptionsViewBuilder(getState());
    }

    /**
     * Synchronized together with cancel, so handing out an edit handle and cancelling on the same
     * view cannot interleave.
     */
    public synchronized PropertyValues getState() {
        return this.state.edit();
    }

    @Override
    public final void detach() {
        this.state.detach();
    }

    @Override
    public final void attach() {
        this.state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.state.observe(key);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public synchronized void cancel() {
        this.state.cancel();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.state.get(key);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        this.state.set(key, value);
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return this.state.changes();
    }

    @Override
    public int hashCode() {
        // Delegates to the store so that it stays consistent with equals.
        return this.state.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check accepts any subclass, so two different subclasses with equal stores
        // compare equal.
        if (!(o instanceof AbstractOptionsView)) {
            return false;
        }
        return this.state.equals(((AbstractOptionsView) o).state);
    }

    @Override
    public ButtonRowView getRoomOptions() {
        // Returns the ButtonRowView stored by the builder. RoomOptionsPresenter casts it back to
        // ButtonRow to change its hidden flag.
        return getValue(OptionsFields.roomOptions);
    }

    @Override
    public ButtonRowView getEstimatorOptions() {
        return getValue(OptionsFields.estimatorOptions);
    }

    @Override
    public ButtonRowView getRelatedContentOptions() {
        return getValue(OptionsFields.relatedContentOptions);
    }

    @Override
    public Boolean isHidden() {
        return getValue(OptionsFields.isHidden);
    }

    /**
     * Unlike the builder's setHidden, this writes through setValue and needs no finish call.
     */
    public void setHidden(Boolean isHidden) {
        setValue(OptionsFields.isHidden, isHidden);
    }
}
