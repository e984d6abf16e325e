/*
 * Stores a region row's values in a PropertyStore and serves each RegionItem getter by looking up
 * the matching RegionItemProperties key. Values arrive only through the nested builder. The
 * builder stages them in the store's PropertyValues, lets initDefaults add the hidden flag if none
 * was given, then commits. Changes from the store drive an ObservableBinding that data-binding
 * observers attach to. Equality, hashing and the release, cancel and detach calls are all passed
 * to the store.
 */
package app.settings2;

import app.action.TapAction;
import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

public class RegionItemViewModel implements RegionItem {
    /**
     * Every getter, the change stream, equality and the lifecycle calls go through this one store.
     */
    private final PropertyStore model = new PropertyStore();
    /**
     * Depends on `model` being declared above it: initializers run in declaration order, and
     * getChanges would otherwise read a null store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so other packages must use builder() to get an instance.
     */
    RegionItemViewModel() {
    }

    public static RegionItemBuilder builder() {
        return new RegionItemBuilder();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.addOnPropertyChangedCallback(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        binder.removeOnPropertyChangedCallback(observer);
    }

    @Override
    public final void release() {
        model.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public IconModel getFlag() {
        return getValue(RegionItemProperties.flag);
    }

    @Override
    public synchronized void cancel() {
        // Only cancel and getState synchronize on this instance; the other calls into the store
        // run unlocked.
        model.cancel();
    }

    @Override
    public TapAction getTap() {
        return getValue(RegionItemProperties.tap);
    }

    @Override
    public final void detach() {
        model.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RegionItemViewModel)) {
            return false;
        } else {
            RegionItemViewModel other = (RegionItemViewModel) o;
            // Equality rests only on the stores, and hashCode hashes the same store, which keeps
            // the two consistent.
            return this.model.equals(other.model);
        }
    }

    // Sets the hidden flag to false when the builder did not set it.
    public void initDefaults(PropertyValues values) {
        Property2 hiddenKey = RegionItemProperties.hidden;
        // A hidden value already present, true or false, is left alone; only a null reading gets
        // the default.
        if (values.get(hiddenKey) == null) {
            // The false default is read through BooleanAttributeReader from a one-entry map keyed
            // "value", rather than set as a literal.
            Map state = MapBuilder.create().put("value", false).build();
            values.set(hiddenKey, (new BooleanAttributeReader()).readValue(Boolean.class, state));
        }

    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(RegionItemProperties.hidden);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return model.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return model.getChanges();
    }

    @Override
    public IconModel getNext() {
        return getValue(RegionItemProperties.next);
    }

    @Override
    public TextItem getRegionName() {
        return getValue(RegionItemProperties.regionName);
    }

    @Override
    public TextItem getTitle() {
        return getValue(RegionItemProperties.title);
    }

    public synchronized PropertyValues getState() {
        return model.getValues();
    }

    public static class RegionItemBuilder {
        private final RegionItemViewModel item = new RegionItemViewModel();
        private final PropertyValues values;

        RegionItemBuilder() {
            // The builder uses the new item's own PropertyValues, so whatever it sets lands in the
            // object that build returns.
            this.values = this.item.getState();
        }

        public RegionItemViewModel build() {
            // The hidden default is added before commit so that it is committed together with the
            // builder's values.
            this.item.initDefaults(this.values);
            this.values.commit();
            return this.item;
        }

        public RegionItemBuilder setFlag(IconModel flag) {
            this.values.set(RegionItemProperties.flag, flag);
            return this;
        }

        public RegionItemBuilder setNext(IconModel next) {
            this.values.set(RegionItemProperties.next, next);
            return this;
        }

        public RegionItemBuilder setRegionName(TextItem regionName) {
            this.values.set(RegionItemProperties.regionName, regionName);
            return this;
        }

        public RegionItemBuilder setTap(TapAction tap) {
            this.values.set(RegionItemProperties.tap, tap);
            return this;
        }

        public RegionItemBuilder setTitle(TextItem title) {
            this.values.set(RegionItemProperties.title, title);
            return this;
        }
    }
}
