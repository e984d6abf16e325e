/*
 * Holds one list item's icon, title, subtitle, toggle and hidden flag in a PropertyStore keyed by
 * the ToggleItemProperties constants. Instances are made through the builder, which takes the
 * store's PropertyValues once, writes the with-values into it, then defaults hidden and commits on
 * build. Getters read the store, and ObservableBinding forwards store changes to data-binding
 * callbacks. Equality and hash code come from the store contents alone.
 */
package app.editplan;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class ObjectItemViewModel implements ObjectItemView {
    private final PropertyStore observableState = new PropertyStore();
    private ObservableBinding dataBinder;

    public static ObjectItemViewModelBuilder builder() {
        return new ObjectItemViewModel.ObjectItemViewModelBuilder();
    }

    /**
     * Synchronized like cancel; the builder calls it once to get the staging values it fills
     * before committing.
     */
    public synchronized PropertyValues getPropertyMap() {
        return this.observableState.createPropertyValues();
    }

    ObjectItemViewModel() {
        this.dataBinder = new ObservableBinding(this, this.createObservable());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.dataBinder.unsubscribe(callback);
    }

    @Override
    public final void release() {
        this.observableState.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return this.observableState.observe(key);
    }

    @Override
    public synchronized void cancel() {
        this.observableState.cancel();
    }

    @Override
    public final void detach() {
        this.observableState.detach();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ObjectItemViewModel)) {
            return false;
        } else {
            ObjectItemViewModel that = (ObjectItemViewModel)object;
            return this.observableState.equals(that.observableState);
        }
    }

    @Override
    public IconModel getIcon() {
        return this.getProperty(ToggleItemProperties.iconProperty);
    }

    @Override
    public TextItem getSubtitle() {
        return this.getProperty(ToggleItemProperties.subtitleProperty);
    }

    @Override
    public TextItem getTitle() {
        return this.getProperty(ToggleItemProperties.titleProperty);
    }

    @Override
    public ButtonModel getToggle() {
        return this.getProperty(ToggleItemProperties.toggleProperty);
    }

    // Sets the hidden property to false when no value was given.
    public void initHiddenDefault(PropertyValues arg) {
        Property2 hiddenProperty = ToggleItemProperties.hiddenProperty;
        // A value already set, true or false, is kept; only an absent entry gets the default.
        if (arg.get(hiddenProperty) == null) {
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            // The default is read through BooleanAttributeReader from a map whose "value" entry is
            // Boolean.FALSE.
            arg.put(hiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, map));
        }

    }

    @Override
    public int hashCode() {
        return this.observableState.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return this.getProperty(ToggleItemProperties.hiddenProperty);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return this.observableState.get(key);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.observableState.createChangeObservable();
    }

    public void setHidden(Boolean hidden) {
        this.setProperty(ToggleItemProperties.hiddenProperty, hidden);
    }

    public <T> void setProperty(PropertyKey<T> key, T value) {
        this.observableState.put(key, value);
    }

    public static class ObjectItemViewModelBuilder {
        /**
         * The builder owns a fresh instance and writes into that instance's staged values instead
         * of calling its setters.
         */
        private final ObjectItemViewModel instance = new ObjectItemViewModel();
        private final PropertyValues propertyMap;

        ObjectItemViewModelBuilder() {
            this.propertyMap = this.instance.getPropertyMap();
        }

        public ObjectItemViewModel build() {
            // The default goes in before commit, so the hidden value is committed with the rest.
            this.instance.initHiddenDefault(this.propertyMap);
            this.propertyMap.commit();
            return this.instance;
        }

        public ObjectItemViewModelBuilder withIcon(IconModel icon) {
            this.propertyMap.put(ToggleItemProperties.iconProperty, icon);
            return this;
        }

        public ObjectItemViewModelBuilder withSubtitle(TextItem subtitle) {
            this.propertyMap.put(ToggleItemProperties.subtitleProperty, subtitle);
            return this;
        }

        public ObjectItemViewModelBuilder withTitle(TextItem title) {
            this.propertyMap.put(ToggleItemProperties.titleProperty, title);
            return this;
        }

        public ObjectItemViewModelBuilder withToggle(ButtonModel toggle) {
            this.propertyMap.put(ToggleItemProperties.toggleProperty, toggle);
            return this;
        }
    }
}
