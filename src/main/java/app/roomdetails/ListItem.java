/*
 * Model of one tappable list row: title, next icon, two image resources, tap action, and selected,
 * enabled and hidden flags, all held in a PropertyStore keyed by ListItemFields. The builder
 * creates the item, writes into its edit handle, fills Boolean defaults in build and commits.
 * After that, changes go through setValue, setTitle or setIsEnabled. Store changes feed an
 * ObservableBinding, so data-binding callbacks follow them.
 */
package app.roomdetails;

import androidx.databinding.Observable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.action.TapAction;
import app.property.ChangeEvent;
import app.property.ImageResource;
import app.property.PropertyKey;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ListItem implements ListItemView {
    /**
     * Bridges the store's change stream to data-binding callbacks. It is created only after the
     * store exists.
     */
    private ObservableBinding binding;
    private final PropertyStore state;

    public static class ListItemBuilder {
        private final ListItem row;
        private final PropertyValues state;

        /**
         * The item and its edit handle are created together, so every setter targets the item that
         * build returns.
         */
        ListItemBuilder() {
            this.row = new ListItem();
            this.state = this.row.getState();
        }

        /**
         * Defaults go into the same commit as the builder's values. Calling build twice repeats
         * both steps and returns the same item.
         */
        public ListItem build() {
            this.row.initDefaults(this.state);
            this.state.commit();
            return this.row;
        }

        public ListItemBuilder setHidden(Boolean hidden) {
            this.state.set(ListItemFields.isHidden, hidden);
            return this;
        }

        public ListItemBuilder setNext(IconModel next) {
            this.state.set(ListItemFields.next, next);
            return this;
        }

        public ListItemBuilder setTap(TapAction tap) {
            this.state.set(ListItemFields.tap, tap);
            return this;
        }

        public ListItemBuilder setTitle(String title) {
            this.state.set(ListItemFields.title, title);
            return this;
        }
    }

    public static ListItemBuilder builder() {
        return new ListItemBuilder();
    }

    /**
     * Package-private, so outside this package items come only from builder().
     */
    ListItem() {
        this.state = new PropertyStore();
        this.binding = new ObservableBinding(this, observeState());
    }

    /**
     * Synchronized together with cancel, so handing out an edit handle and cancelling cannot
     * interleave.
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

    // Fills in the default of every property the builder left unset.
    public void initDefaults(PropertyValues state2) {
        // The builder has no setter for isSelected or isEnabled, so after build these two always
        // come from the defaults below. Only a null value is replaced.
        PropertyKey isSelected = ListItemFields.isSelected;
        if (state2.get(isSelected) == null) {
            // isSelected is read through BooleanAttributeReader from a map whose "value" entry is
            // false.
            Map values = MapBuilder.create().put("value", Boolean.valueOf(false)).build();
            state2.set(isSelected, new BooleanAttributeReader().read(Boolean.class, values));
        }
        PropertyKey isEnabled = ListItemFields.isEnabled;
        if (state2.get(isEnabled) == null) {
            // isEnabled differs from the other two flags: its map holds true.
            Map values2 = MapBuilder.create().put("value", Boolean.valueOf(true)).build();
            state2.set(isEnabled, new BooleanAttributeReader().read(Boolean.class, values2));
        }
        PropertyKey isHidden = ListItemFields.isHidden;
        // isHidden can be set by the builder. For example, setHidden(true) leaves the value
        // non-null, so this default is skipped.
        if (state2.get(isHidden) == null) {
            Map values3 = MapBuilder.create().put("value", Boolean.valueOf(false)).build();
            state2.set(isHidden, new BooleanAttributeReader().read(Boolean.class, values3));
        }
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
        // Only another ListItem can be equal. Items with equal stores compare equal even when they
        // are different instances.
        if (!(o instanceof ListItem)) {
            return false;
        }
        return this.state.equals(((ListItem) o).state);
    }

    @Override
    public IconModel getNext() {
        return getValue(ListItemFields.next);
    }

    @Override
    public String getTitle() {
        return getValue(ListItemFields.title);
    }

    public void setTitle(String title) {
        // Writes directly through setValue, outside any builder commit.
        setValue(ListItemFields.title, title);
    }

    @Override
    public ImageResource getImageResource() {
        // Neither the builder nor this class has a setter for imageResource or
        // backgroundImageResource, so these stay null unless written through setValue.
        return getValue(ListItemFields.imageResource);
    }

    @Override
    public ImageResource getBackgroundImageResource() {
        return getValue(ListItemFields.backgroundImageResource);
    }

    @Override
    public Boolean isSelected() {
        return getValue(ListItemFields.isSelected);
    }

    @Override
    public TapAction getTap() {
        return getValue(ListItemFields.tap);
    }

    @Override
    public Boolean isEnabled() {
        return getValue(ListItemFields.isEnabled);
    }

    /**
     * The only public setter for isEnabled, used after build has already filled in the default.
     */
    public void setIsEnabled(Boolean isEnabled) {
        setValue(ListItemFields.isEnabled, isEnabled);
    }

    @Override
    public Boolean isHidden() {
        return getValue(ListItemFields.isHidden);
    }
}
