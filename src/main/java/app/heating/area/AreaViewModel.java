/*
 * Holds one heating area row's values in a PropertyStore and reads them back through typed getters
 * keyed by AreaProperties. Instances come from the nested builder. It takes a PropertyValues batch
 * from the new view's store, collects values in it, fills any unset flags in applyDefaults, and
 * then commits the batch with apply. The binder is built over the store's change stream, and
 * data-binding callbacks are registered on it. Lifecycle calls, equality and hashing all go
 * straight to the store.
 */
package app.heating.area;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import util.MapBuilder;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.Property2;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class AreaViewModel implements AreaItem {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must stay declared after store: field initializers run in textual order and getChanges reads
     * store, so swapping the two would throw a NullPointerException during construction.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so code outside this package goes through builder().
     */
    AreaViewModel() {
    }

    public static AreaViewModelBuilder builder() {
        return new AreaViewModelBuilder();
    }

    /**
     * Writes one value straight to the store, outside any PropertyValues batch.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public TextItem getAreaTitleLabel() {
        return getProperty(AreaProperties.areaTitleLabel);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Each call returns a fresh batch, and values put into it reach the store only when its apply
     * runs. Locks on this view model, as cancel does.
     */
    public synchronized PropertyValues createBuilder() {
        return store.newValues();
    }

    @Override
    public final void dispose() {
        store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return store.observe(key);
    }

    @Override
    public TextItem getAreaLabel() {
        return getProperty(AreaProperties.areaLabel);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public final void detach() {
        store.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AreaViewModel)) {
            return false;
        }
        AreaViewModel that = (AreaViewModel) o;
        // Equality rests only on the store contents, which keeps it consistent with hashCode.
        return this.store.equals(that.store);
    }

    // Fills in the default flag values that were not set explicitly.
    public void applyDefaults(PropertyValues values) {
        // Only keys still unset in the batch are filled, so a value put by the builder, such as
        // withHidden(true), is kept instead of the default.
        Property2<Boolean> key = AreaProperties.isEnabled;
        if (values.get(key) == null) {
            // The default is passed as the "value" attribute of a map and converted by
            // BooleanAttributeReader. isEnabled gets true here, and since the builder has no
            // setter for it, a built view model always gets this default.
            Map attributes = MapBuilder.builder().put("value", true).build();
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, attributes);
            values.put(key, value);
        }
        Property2<Boolean> key1 = AreaProperties.isHidden;
        if (values.get(key1) == null) {
            // isHidden gets false unless withHidden already put a value.
            Map attributes = MapBuilder.builder().put("value", false).build();
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, attributes);
            values.put(key1, value);
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isEnabled() {
        return getProperty(AreaProperties.isEnabled);
    }

    @Override
    public Boolean isHidden() {
        return getProperty(AreaProperties.isHidden);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public IconModel getImageView() {
        return getProperty(AreaProperties.imageView);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.getChanges();
    }

    /**
     * Direct store write, used after construction, not part of the builder batch.
     */
    public void setEnabled(Boolean enabled) {
        setProperty(AreaProperties.isEnabled, enabled);
    }

    public void setHidden(Boolean hidden) {
        setProperty(AreaProperties.isHidden, hidden);
    }

    /**
     * Collects all values for one new view model in a single batch owned by that view, and build
     * commits it.
     */
    public static class AreaViewModelBuilder {
        private final PropertyValues builder;
        /**
         * Created up front so the batch can come from its store. build returns this same instance
         * each time.
         */
        private final AreaViewModel view = new AreaViewModel();

        AreaViewModelBuilder() {
            builder = view.createBuilder();
        }

        public AreaViewModelBuilder withAreaLabel(TextItem value) {
            builder.put(AreaProperties.areaLabel, value);
            return this;
        }

        public AreaViewModelBuilder withAreaTitleLabel(TextItem value) {
            builder.put(AreaProperties.areaTitleLabel, value);
            return this;
        }

        public AreaViewModel build() {
            // Defaults must go into the batch before apply, since apply commits only what the
            // batch holds at that moment.
            view.applyDefaults(builder);
            builder.apply();
            return view;
        }

        public AreaViewModelBuilder withImageView(IconModel value) {
            builder.put(AreaProperties.imageView, value);
            return this;
        }

        public AreaViewModelBuilder withHidden(Boolean value) {
            builder.put(AreaProperties.isHidden, value);
            return this;
        }
    }
}
