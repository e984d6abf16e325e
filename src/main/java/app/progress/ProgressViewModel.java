/*
 * Holds progress and hidden state in a PropertyStore and exposes it to data binding. Instances
 * come from builder(), where build fills in missing defaults and then locks the state. Typed
 * getters and setters read and write the store by property key. The ObservableBinding created in
 * the constructor turns the store's change stream into property-changed callbacks for listeners
 * added later. Equality and hashing follow the store's contents.
 */
package app.progress;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.attribute.DoubleAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.Map;

public class ProgressViewModel implements ProgressModel {

    public static class Builder {
        private final ProgressViewModel viewModel = new ProgressViewModel();
        private final PropertyValues state = viewModel.getState();

        /**
         * Package-private, so callers outside the package start from ProgressViewModel.builder().
         */
        Builder() {

        }

        public ProgressViewModel build() {
            // Defaults must be written before lock is called, since they go into this same state
            // object.
            viewModel.applyDefaults(state);
            state.lock();
            return viewModel;
        }
    }

    private final PropertyStore store = new PropertyStore();
    private ObservableBinding binding;

    ProgressViewModel() {
        // Wires the store's change stream to data-binding callbacks once; add and remove only
        // manage subscribers on this binding.
        binding = new ObservableBinding(this, getChanges());
    }

    public static Builder builder() {
        return new Builder();
    }


    public synchronized PropertyValues getState() {
        return store.getValues();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback l) {
        binding.subscribe(l);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback l) {
        binding.unsubscribe(l);
    }

    @Override
    public final void release() {
        store.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public Double getProgress() {
        return getValue(ProgressProperties.PROGRESS);
    }

    public void setProgress(final Double progress) {
        setValue(ProgressProperties.PROGRESS, progress);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    /**
     * Two models are equal when their stores are equal, which matches hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgressViewModel)) return false;
        ProgressViewModel that = (ProgressViewModel) o;
        return store.equals(that.store);
    }

    /**
     * Fills only properties that are still null, so values already present are kept. Each default
     * goes through an attribute reader, taken from a map whose value entry holds it, giving
     * progress 0.0 and hidden false.
     */
    public void applyDefaults(PropertyValues values) {
        if (values.get(ProgressProperties.PROGRESS) == null) {
            Map<String, Object> fallback = MapBuilder
                    .<String, Object>create()
                    .put("value", 0.0)
                    .build();
            values.put(ProgressProperties.PROGRESS, new DoubleAttributeReader().readValue(Double.class, fallback));
        }
        if (values.get(ProgressProperties.IS_HIDDEN) == null) {
            Map<String, Object> fallback = MapBuilder.<String, Object>create()
                    .put("value", false)
                    .build();
            values.put(ProgressProperties.IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, fallback));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(ProgressProperties.IS_HIDDEN);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return store.getValue(key);
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        store.setValue(key, value);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.getChanges();
    }
}
