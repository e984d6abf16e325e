/*
 * Holds one observable flag saying whether a view is hidden, keeping its value in a PropertyStore
 * and exposing changes to Android data binding. The Builder creates the model, opens a
 * PropertyValues binding on its store, writes a false default when no value was set, then commits
 * it before handing out the model. Binding callbacks go to an ObservableBinding built over the
 * store's change observable, while clearAll, observe, cancel and detach are passed straight to the
 * store.
 */
package app.binding.model;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.Map;

public class HiddenViewModel implements Hidable {

    private final PropertyStore observableHelper = new PropertyStore();

    private ObservableBinding bindingHelper;

    HiddenViewModel() {
        // Field initialisers run before this body, so the store already exists when its change
        // observable is taken to build the binding helper.
        this.bindingHelper = new ObservableBinding(this, createObservable());
    }

    public static HiddenViewModel.Builder builder() {
        return new HiddenViewModel.Builder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.bindingHelper.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.bindingHelper.unsubscribe(callback);
    }

    @Override
    public final void clearAll() {
        this.observableHelper.clearAll();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> data) {
        return this.observableHelper.observe(data);
    }

    @Override
    public synchronized void cancel() {
        this.observableHelper.cancel();
    }

    @Override
    public final void detach() {
        this.observableHelper.detach();
    }

    /**
     * Equality follows the stored state rather than identity: two models match when their
     * PropertyStore instances compare equal, and hashCode reads the same store so the two stay
     * consistent.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HiddenViewModel)) {
            return false;
        } else {
            HiddenViewModel otherViewModel = (HiddenViewModel) other;
            return this.observableHelper.equals(otherViewModel.observableHelper);
        }
    }

    /**
     * Only fills the flag when the binding holds null for it, so a value already set is kept; the
     * default is read from a map holding value false through BooleanAttributeReader.
     */
    public void initDefaults(PropertyValues data) {
        if (data.get(HiddenPropertyDescriptor.IS_HIDDEN) == null) {
            Map attribute = MapBuilder.create()
                    .put("value", false)
                    .build();
            BooleanAttributeReader attributeReader = new BooleanAttributeReader();
            data.set(HiddenPropertyDescriptor.IS_HIDDEN, attributeReader.readValue(Boolean.class, attribute));
        }
    }

    @Override
    public int hashCode() {
        return this.observableHelper.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // Reads the committed store value, which after build holds at least the false default.
        return this.getValue(HiddenPropertyDescriptor.IS_HIDDEN);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.observableHelper.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.observableHelper.createObservable();
    }

    public synchronized PropertyValues createBinding() {
        return this.observableHelper.createBinding();
    }

    public static class Builder {
        private final HiddenViewModel viewModel;
        private final PropertyValues binding;

        /**
         * The binding is opened as soon as the builder exists, so values can be written to it
         * before build is called.
         */
        Builder() {
            this.viewModel = new HiddenViewModel();
            this.binding = viewModel.createBinding();
        }

        public HiddenViewModel build() {
            // The default is written before commit so it is part of what the store receives.
            viewModel.initDefaults(this.binding);
            this.binding.commit();
            return this.viewModel;
        }
    }
}
