/*
 * Row model for the dimension list: name, size subtitle, selection-mark icon, tap action and a
 * hidden flag, all held in one PropertyStore. Instances come from Builder, which fills the store's
 * value set, adds the hidden default and seals it in build. The same store feeds the data-binding
 * adapter, the lifecycle calls and equality.
 */
package app.editplan;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.icon.IconModel;
import app.action.TapAction;
import app.text2.TextItem;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class DimensionListItem implements ActionItemView {

    /**
     * Adapts store changes to data-binding callbacks; created in the constructor.
     */
    private ObservableBinding bindings;
    /**
     * Initialized at declaration, so it exists before the constructor calls createEvents.
     */
    private final PropertyStore store = new PropertyStore();

    /**
     * Package-private; code outside the package goes through newBuilder.
     */
    DimensionListItem() {
        bindings = new ObservableBinding(this, createEvents());
    }

    public static DimensionListItem.Builder newBuilder() {
        return new DimensionListItem.Builder();
    }

    @Override
    public IconModel getIcon() {
        // The row icon is the selection mark; AddObjectPresenter casts it to IconViewModel and
        // toggles its checked state.
        return getProperty(DimensionListItemProperties.selectionMarkProperty);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindings.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        bindings.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public final void destroy() {
        store.destroy();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observeProperty(key);
    }

    @Override
    public TextItem getSubtitle() {
        // The subtitle is the info key written by setInfo.
        return getProperty(DimensionListItemProperties.infoProperty);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public TapAction getTap() {
        return getProperty(DimensionListItemProperties.tapProperty);
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Items compare by store contents, so two separately built items with equal stores are
        // equal.
        if ((obj instanceof DimensionListItem) == false) {
            return false;
        }

        DimensionListItem other = (DimensionListItem) obj;
        return store.equals(other.store);
    }

    @Override
    public TextItem getName() {
        return getProperty(DimensionListItemProperties.nameProperty);
    }

    /**
     * Puts false for isHidden only when no value was put, reading the boolean through
     * BooleanAttributeReader from a map with the key "value". The builder has no setter for this
     * key, so items built through it report false.
     */
    public void setDefaultValues(PropertyValues propertyValues) {
        if (propertyValues.get(DimensionListItemProperties.isHiddenProperty) == null) {
            BooleanAttributeReader attributeReader = new BooleanAttributeReader();
            Map<String, Object> attribute = MapBuilder.create().put("value", false).build();
            propertyValues.put(DimensionListItemProperties.isHiddenProperty, attributeReader.readValue(Boolean.class, attribute));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(DimensionListItemProperties.isHiddenProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> createEvents() {
        return store.createObservable();
    }

    /**
     * Despite the name, returns a value set from the store, which the builder writes into.
     */
    public synchronized PropertyValues createPropertyStore() {
        return store.createValues();
    }

    /**
     * Each Builder owns one item, and build returns that same item after adding defaults and
     * sealing its values.
     */
    public static class Builder {
        private final DimensionListItem item;
        private final PropertyValues state;

        Builder() {
            item = new DimensionListItem();
            state = item.createPropertyStore();
        }

        public DimensionListItem build() {
            // Defaults go in before seal, so the isHidden value is part of the sealed set.
            item.setDefaultValues(state);
            state.seal();
            return item;
        }

        public DimensionListItem.Builder setInfo(TextItem value) {
            state.put(DimensionListItemProperties.infoProperty, value);
            return this;
        }

        public DimensionListItem.Builder setName(TextItem value) {
            state.put(DimensionListItemProperties.nameProperty, value);
            return this;
        }

        public DimensionListItem.Builder setSelectionMarkImageView(IconModel value) {
            state.put(DimensionListItemProperties.selectionMarkProperty, value);
            return this;
        }

        public DimensionListItem.Builder setTap(TapAction value) {
            state.put(DimensionListItemProperties.tapProperty, value);
            return this;
        }
    }
}
