/*
 * Holds the FAQ list content, its items and hidden flag, in a PropertyStore and exposes them to
 * data binding. Like the item model it is built through a builder, which opens one edit, fills the
 * hidden default and commits; unlike the item model, setHidden and setItems also write straight
 * into the store after the build. ProductFaqPresenter builds one hidden and empty, then unhides it
 * and swaps in the item list when a non-empty FAQ list arrives.
 */
package app.norlario;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;

import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import util.MapBuilder;

import java.util.List;
import java.util.Map;

public class FaqViewModel implements FaqContent {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must follow store, since observeChanges() in this initializer reads the store field.
     */
    private ObservableBinding binding = new ObservableBinding(this, observeChanges());

    FaqViewModel() {
    }

    public static FaqViewModelBuilder newBuilder() {
        return new FaqViewModelBuilder();
    }

    /**
     * Direct store write used by setHidden and setItems after the model is built, bypassing the
     * edit and commit path the builder uses.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.setValue(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback onPropertyChangedCallback) {
        binding.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    public synchronized PropertyValues edit() {
        return this.store.edit();
    }

    @Override
    public final void attach() {
        this.store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observeProperty(key);
    }

    @Override
    public List<FaqItem> getItems() {
        return getValue(FaqViewModelProperties.items);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode come only from the store.
        if (this == obj) return true;
        if (!(obj instanceof FaqViewModel)) return false;
        FaqViewModel other = (FaqViewModel) obj;
        return this.store.equals(other.store);
    }

    // isHidden defaults to false when it was not set
    public void initDefaults(PropertyValues store) {
        // Only fills a missing flag, so a build with setHidden(true), as the presenter does, keeps
        // true.
        if (store.getValue(FaqViewModelProperties.isHidden) == null) {
            Map value = MapBuilder.create().put("value", false).build();
            store.setValue(FaqViewModelProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, value));
        }
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(FaqViewModelProperties.isHidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return this.store.observeChanges();
    }

    /**
     * Post-build setter; the presenter calls it with false once a non-empty FAQ list arrives.
     */
    public void setHidden(Boolean isHidden) {
        setProperty(FaqViewModelProperties.isHidden, isHidden);
    }

    /**
     * Replaces the whole list rather than appending; the presenter passes one FaqItem per fetched
     * entry.
     */
    public void setItems(List<FaqItem> items) {
        setProperty(FaqViewModelProperties.items, items);
    }

    /**
     * Collects values in one PropertyValues from edit() and commits them only in build(), after
     * the hidden default is applied.
     */
    public static class FaqViewModelBuilder {
        private final FaqViewModel viewModel;
        private final PropertyValues values;

        FaqViewModelBuilder() {
            viewModel = new FaqViewModel();
            this.values = viewModel.edit();
        }

        public FaqViewModel build() {
            this.viewModel.initDefaults(values);
            values.commit();

            return this.viewModel;
        }

        public FaqViewModelBuilder setHidden(Boolean isHidden) {
            this.values.setValue(FaqViewModelProperties.isHidden, isHidden);
            return this;
        }

        public FaqViewModelBuilder setItems(List<FaqItem> items) {
            this.values.setValue(FaqViewModelProperties.items, items);
            return this;
        }

    }
}
