/*
 * Implements ItemsContainer over a PropertyStore holding a row list and a hidden flag, with
 * data-binding callbacks driven by the store's change stream. There are two ways to write:
 * ItemsListBuilder stages values, applies the hidden default and commits once at creation, and
 * ItemsListEditor stages and commits later changes on the same state object. Equality and hash
 * code both come from the store.
 */
package app.cards;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class ItemsList implements ItemsContainer {
    private final PropertyStore store = new PropertyStore();
    /**
     * This must stay below store, because field initialisers run in order and getChanges() reads
     * store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * The constructor is package-private; instances come from builder().
     */
    ItemsList() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void reset() {
        this.store.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.store.observe(key);
    }


    public static ItemsListBuilder builder() {
        return new ItemsListBuilder();
    }

    @Override
    public List<ListItem> getItems() {
        return this.getValue(ItemsListProperties.itemsProperty);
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
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ItemsList)) {
            return false;
        } else {
            ItemsList itemsList = (ItemsList) other;
            return this.store.equals(itemsList.store);
        }
    }


    /**
     * Only the builder calls this, so later edits keep whatever hidden value they stage. The
     * default false is read through BooleanAttributeReader from a one-entry map.
     */
    public void applyDefaults(PropertyValues values) {
        //判断values 里面是否存在hiddenProperty ，有就不处理，没有就设置默认值
        if (values.get(ItemsListProperties.hiddenProperty) == null) {
            values.set(ItemsListProperties.hiddenProperty, (new BooleanAttributeReader()).readValue(Boolean.class, MapBuilder.create().put("value", false).build()));
        }

    }

    @Override
    public Boolean isHidden() {
        return this.getValue(ItemsListProperties.hiddenProperty);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return this.store.getValue(key);
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return this.store.getChanges();
    }

    public synchronized PropertyValues getState() {
        return this.store.getState();
    }


    /**
     * Each call wraps the same store state, so nothing changes until the caller ends the chain
     * with commit(), as ProjectsSection does.
     */
    public ItemsListEditor edit() {
        return new ItemsListEditor(this.getState());
    }

    /**
     * Stages row and visibility changes for an existing list without applying defaults.
     */
    public static class ItemsListEditor {
        private final PropertyValues state;

        ItemsListEditor(PropertyValues state) {
            this.state = state;
        }

        /**
         * The list is stored as given, so a caller that mutates it afterwards changes what this
         * list holds.
         */
        public ItemsList.ItemsListEditor setItems(List<ListItem> items) {
            this.state.set(ItemsListProperties.itemsProperty, items);
            return this;
        }

        public ItemsList.ItemsListEditor setHidden(Boolean hidden) {
            this.state.set(ItemsListProperties.hiddenProperty, hidden);
            return this;
        }

        /**
         * Publishes every value staged since the last commit in one step.
         */
        public void commit() {
            this.state.commit();
        }
    }

    /**
     * Holds its own ItemsList and writes into that list's state, so each build() returns the same
     * instance.
     */
    public static class ItemsListBuilder {
        private final ItemsList item = new ItemsList();
        private final PropertyValues state;

        ItemsListBuilder() {
            this.state = this.item.getState();
        }

        public ItemsList.ItemsListBuilder setItems(List<ListItem> items) {
            this.state.set(ItemsListProperties.itemsProperty, items);
            return this;
        }

        public ItemsList.ItemsListBuilder setHidden(Boolean hidden) {
            this.state.set(ItemsListProperties.hiddenProperty, hidden);
            return this;
        }

        /**
         * Defaults go in before commit, so a builder that never called setHidden still commits
         * hidden = false.
         */
        public ItemsList build() {
            this.item.applyDefaults(this.state);
            this.state.commit();
            return this.item;
        }
    }
}
