/*
 * Holds the hole settings of a tutorial overlay in a PropertyStore that is filled once through the
 * Builder. The Builder writes values into the store's PropertyValues, runs applyDefaults and then
 * seals them. Getters, observe and changes all read the same store. Data-binding callbacks are
 * routed through an ObservableBinding fed by the store's change stream. Lifecycle calls are
 * forwarded to the store, and equality and hashing depend only on the store.
 */
package app.banner;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.floorplan5.OverlayHole;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class HoleConfigModel implements HoleConfig {

    /**
     * Declared before the binding field so it already exists when that field's initializer calls
     * changes(); in the other order the initializer would hit a null store.
     */
    private final PropertyStore store = new PropertyStore();
    /**
     * Bridges the store's change events to Android data-binding callbacks, so subscribe and
     * unsubscribe below only manage listeners on this bridge.
     */
    private ObservableBinding properties = new ObservableBinding(this, changes());

    HoleConfigModel() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Boolean getCloseKeyboard() {
        return get(HoleConfigProperties.closeKeyboardProperty);
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        properties.subscribe(observer);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback observer) {
        properties.unsubscribe(observer);
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return store.observe(property);
    }

    @Override
    public List<String> getCustomHoles() {
        return get(HoleConfigProperties.customHolesProperty);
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HoleConfigModel)) {
            return false;
        }
        // Two models are equal when their stores are equal, whatever the instance identity;
        // hashCode below uses the same store so the two stay consistent.
        return store.equals(((HoleConfigModel) obj).store);
    }

    /**
     * Sets no defaults, so after build every property holds exactly what the builder set and
     * nothing else.
     */
    public void applyDefaults(PropertyValues defaults) {
    }

    @Override
    public List<OverlayHole> getHoleShapes() {
        return get(HoleConfigProperties.holeShapesProperty);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    /**
     * Every typed getter in this class is a thin wrapper over this store lookup, keyed by a
     * definition from HoleConfigProperties.
     */
    public <T> T get(PropertyKey<T> property) {
        return store.get(property);
    }

    @Override
    public List<Integer> getFooterButtonHoleIndices() {
        return get(HoleConfigProperties.footerButtonHoleIndicesProperty);
    }

    public SCRATCHObservable<ChangeEvent> changes() {
        return store.changes();
    }

    public synchronized PropertyValues createProperties() {
        return store.createValues();
    }

    /**
     * Creates the model as soon as the builder itself is created and collects values straight into
     * that model's PropertyValues, so each with* call writes into the instance that build returns.
     */
    public static class Builder {

        private final HoleConfigModel instance = new HoleConfigModel();
        private final PropertyValues properties = this.instance.createProperties();

        Builder() {
        }

        /**
         * Defaults are applied before seal, so they fill gaps while the values can still be
         * written; each call returns the same instance held by this builder.
         */
        public HoleConfigModel build() {
            this.instance.applyDefaults(this.properties);
            this.properties.seal();
            return this.instance;
        }

        public Builder withCloseKeyboard(Boolean closeKeyboard) {
            this.properties.set(HoleConfigProperties.closeKeyboardProperty, closeKeyboard);
            return this;
        }

        public Builder withCustomHoles(List<String> customHoles) {
            this.properties.set(HoleConfigProperties.customHolesProperty, customHoles);
            return this;
        }

        public Builder withFooterButtonHoleIndices(List<Integer> footerButtonHoleIndices) {
            this.properties.set(HoleConfigProperties.footerButtonHoleIndicesProperty, footerButtonHoleIndices);
            return this;
        }

        public Builder withHoleShapes(List<OverlayHole> holeShapes) {
            this.properties.set(HoleConfigProperties.holeShapesProperty, holeShapes);
            return this;
        }
    }
}
