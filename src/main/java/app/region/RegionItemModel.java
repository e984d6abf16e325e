/*
 * Keeps one region row's locale text, flag icon, tap action, check icon and hidden flag in a
 * PropertyStore. The store is filled once through the nested Builder. The builder writes into the
 * PropertyValues taken from getValues when it was created, and build applies the hidden default
 * and then freezes those values. Getters read the same store, and data-binding callbacks pass
 * through an ObservableBinding fed by the store's change stream. Equality and hash code depend on
 * the store alone.
 */
package app.region;

import androidx.databinding.Observable;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import util.MapBuilder;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class RegionItemModel implements RegionItem {

    public static RegionItemModel.Builder builder() {
        return new RegionItemModel.Builder();
    }

    /**
     * A builder owns one fresh model; it offers no setter for isHidden, so build always goes on to
     * default it.
     */
    public static class Builder {

        private final RegionItemModel model = new RegionItemModel();
        /**
         * Taken once when the builder is made; each setter writes into these values.
         */
        private final PropertyValues values = model.getValues();

        Builder() {
        }

        public RegionItemModel build() {
            // Applying defaults before freeze keeps the isHidden write possible.
            model.applyDefaults(values);
            values.freeze();
            return model;
        }

        public Builder setLocale(TextItem locale) {
            values.set(RegionItemProperties.locale, locale);
            return this;
        }

        public Builder setFlag(IconModel flag) {
            values.set(RegionItemProperties.flag, flag);
            return this;
        }

        public Builder setTap(TapAction tap) {
            values.set(RegionItemProperties.tap, tap);
            return this;
        }

        public Builder setCheck(IconModel check) {
            values.set(RegionItemProperties.check, check);
            return this;
        }

    }

    private final PropertyStore model = new PropertyStore();
    /**
     * Must stay after the store field: initializers run in textual order, and observeChanges would
     * otherwise read a null store.
     */
    private ObservableBinding binding = new ObservableBinding(this, this.observeChanges());

    RegionItemModel() {
    }

    @Override
    public final void reset() {
        model.reset();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return model.observe(key);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    @Override
    public TextItem getLocale() {
        return this.getProperty(RegionItemProperties.locale);
    }

    @Override
    public IconModel getFlag() {
        return this.getProperty(RegionItemProperties.flag);
    }

    @Override
    public TapAction getTap() {
        return this.getProperty(RegionItemProperties.tap);
    }

    @Override
    public synchronized void cancel() {
        model.cancel();
    }

    @Override
    public final void detach() {
        model.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RegionItemModel)) {
            return false;
        }

        RegionItemModel newModel = (RegionItemModel) o;
        // Two rows are equal when their stores are equal, and hashCode matches that by hashing the
        // same store.
        return model.equals(newModel.model);
    }

    @Override
    public IconModel getCheck() {
        return this.getProperty(RegionItemProperties.check);
    }

    public void applyDefaults(PropertyValues values) {
        // Writes the default only when isHidden is still null, so any value already present is
        // left alone.
        if (values.get(RegionItemProperties.isHidden) == null) {
            // The default is read through BooleanAttributeReader from a one-entry map holding
            // Boolean.FALSE under "value".
            Map map = MapBuilder.create().put("value", Boolean.FALSE).build();
            values.set(RegionItemProperties.isHidden, new BooleanAttributeReader().readValue(Boolean.class, map));
        }
    }

    @Override
    public int hashCode() {
        return model.hashCode();
    }

    @Override
    public Boolean isHidden() {
        // After build, this holds the default from applyDefaults, because the builder cannot set
        // the flag.
        return this.getProperty(RegionItemProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> propertyKey) {
        return model.get(propertyKey);
    }

    public SCRATCHObservable<ChangeEvent> observeChanges() {
        return model.observeChanges();
    }

    public synchronized PropertyValues getValues() {
        // Each call asks the store for a values object through createValues.
        return model.createValues();
    }

}
