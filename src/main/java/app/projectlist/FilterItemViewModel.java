/*
 * Backs one filter entry with a PropertyStore: the getters read FilterItemProperties keys, and the
 * nested builder is the way to fill them. The builder creates an item, takes its value set from
 * getDataStore, puts the name, icons and tap action directly into it, then build applies defaults
 * and commits before handing the item out. Change events from the store drive the
 * ObservableBinding used for data binding callbacks, and equality, hashing and lifecycle calls all
 * delegate to the same store.
 */
package app.projectlist;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.action.TapAction;
import util.MapBuilder;
import app.icon.IconModel;

/**
 * ViewModel for filter item behavior.
 */
public class FilterItemViewModel implements FilterItem {
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    FilterItemViewModel() {
        // Runs after the store field initializer, so getChangeEvents reads a live store; the
        // constructor is package-private, so outside code obtains items through builder().
        binding = new ObservableBinding(this, getChangeEvents());
    }

    public static FilterItemBuilder builder() {
        return new FilterItemBuilder();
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
    public TextItem getFilterName() {
        return getValue(FilterItemProperties.FILTER_NAME);
    }

    @Override
    public IconModel getSelectionIcon() {
        return getValue(FilterItemProperties.SELECTION_ICON);
    }

    @Override
    public TapAction getTapAction() {
        return getValue(FilterItemProperties.TAP_ACTION);
    }

    @Override
    public Boolean isHidden() {
        return getValue(FilterItemProperties.IS_HIDDEN);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public final void detach() {
        state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterItemViewModel)) return false;
        FilterItemViewModel that = (FilterItemViewModel) o;
        return state.equals(that.state);
    }

    /**
     * Initializes default properties.
     *
     * @param store The property store to initialize.
     */
    public void initDefaults(PropertyValues store) {
        // Only IS_HIDDEN has a default: when the store holds null for it, the value
        // BooleanAttributeReader reads from a map whose value entry is Boolean.FALSE is stored,
        // while a value already present is kept.
        Property2<Boolean> property = FilterItemProperties.IS_HIDDEN;
        if (store.get(property) == null) {
            store.put(property,
                    new BooleanAttributeReader().read(Boolean.class,
                            MapBuilder.create()
                                    .put("value", Boolean.FALSE)
                                    .build()));
        }
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * Gets a property value by key.
     *
     * @param property The property key.
     * @param <T>      The property type.
     * @return The property value.
     */
    public <T> T getValue(PropertyKey<T> property) {
        return state.getValue(property);
    }

    @Override
    public IconModel getFilterIcon() {
        return getValue(FilterItemProperties.FILTER_ICON);
    }

    public SCRATCHObservable<ChangeEvent> getChangeEvents() {
        return state.getChangeEvents();
    }

    /**
     * Returns the property store.
     *
     * @return The property store.
     */
    public synchronized PropertyValues getDataStore() {
        // The builder keeps the value set returned here and puts every property into it before
        // build commits it.
        return state.getValues();
    }

    /**
     * Builder for {@link FilterItemViewModel}.
     */
    public static class FilterItemBuilder {
        /**
         * Each builder owns exactly one item, so calling build twice returns the same instance and
         * re-runs the defaults and the commit.
         */
        private final FilterItemViewModel item;
        private final PropertyValues store;

        FilterItemBuilder() {
            item = new FilterItemViewModel();
            store = item.getDataStore();
        }

        /**
         * Each setter puts straight into the item's value set and returns this for chaining; the
         * setters touch different keys, so their call order does not matter.
         */
        public FilterItemBuilder setFilterIcon(IconModel value) {
            store.put(FilterItemProperties.FILTER_ICON, value);
            return this;
        }

        public FilterItemBuilder setFilterName(TextItem value) {
            store.put(FilterItemProperties.FILTER_NAME, value);
            return this;
        }

        public FilterItemBuilder setSelectionIcon(IconModel value) {
            store.put(FilterItemProperties.SELECTION_ICON, value);
            return this;
        }

        public FilterItemBuilder setTapAction(TapAction value) {
            store.put(FilterItemProperties.TAP_ACTION, value);
            return this;
        }

        /**
         * Builds the {@link FilterItemViewModel}.
         *
         * @return The built item.
         */
        public FilterItemViewModel build() {
            // Defaults go in before commit so that IS_HIDDEN is part of the committed values; the
            // builder has no setter for that key, so this is where it gets a value.
            item.initDefaults(store);
            store.commit();
            return item;
        }
    }
}
