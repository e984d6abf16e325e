/*
 * Holds the title, subtitle and filter entries of a filter list in a PropertyStore and exposes
 * them through the FilterList getters, each of which reads one FilterListProperties key. Typed
 * setters funnel into setValue, so every write goes through the store. The store's change events
 * also feed the ObservableBinding that serves data binding callbacks. Lifecycle calls (dispose,
 * cancel, detach) and equality are delegated to the same store, so subclasses add behaviour but
 * keep their data here.
 */
package app.projectlist;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;

/**
 * Base implementation of the filter list contract.
 */
public abstract class AbstractFilterList implements FilterList {
    /**
     * Single source of truth for every property; equals and hashCode use only this store, so two
     * lists with equal stored values compare equal whatever their subclass or other fields.
     */
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    AbstractFilterList() {
        // The store field initializer has already run when this body executes, so getChangeEvents
        // has a store to read; callbacks added later are routed through this binding.
        binding = new ObservableBinding(this, getChangeEvents());
    }

    public <T> void setValue(PropertyKey<T> key, T value) {
        state.setValue(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void dispose() {
        state.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }

    @Override
    public List<FilterItem> getFilterItems() {
        return getValue(FilterListProperties.FILTER_ITEMS);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    public void setOnDismissListener(Runnable listener) {
        state.setOnDismissListener(listener);
    }

    @Override
    public final void detach() {
        state.detach();
    }

    public void setOnBackListener(Runnable listener) {
        state.setOnBackListener(listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractFilterList)) return false;

        AbstractFilterList data = (AbstractFilterList) o;

        return state.equals(data.state);
    }

    @Override
    public TextItem getSubtitle() {
        return getValue(FilterListProperties.SUBTITLE);
    }

    @Override
    public TextItem getTitle() {
        return getValue(FilterListProperties.TITLE);
    }

    /**
     * Gets a property value by key.
     *
     * @param property Property key.
     * @param <T>      Property type.
     * @return Property value.
     */
    public <T> T getValue(PropertyKey<T> property) {
        return state.getValue(property);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChangeEvents() {
        return state.getChangeEvents();
    }

    public void setFilterItems(List<FilterItem> value) {
        setValue(FilterListProperties.FILTER_ITEMS, value);
    }

    public void setSubtitle(TextItem value) {
        setValue(FilterListProperties.SUBTITLE, value);
    }

    public void setTitle(TextItem value) {
        setValue(FilterListProperties.TITLE, value);
    }
}
