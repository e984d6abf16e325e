/*
 * Holds one promotional card's values in a PropertyStore and exposes them through typed getters,
 * change observation and data-binding callbacks. The model has no setters, so values enter only
 * through PromotionalContentItemBuilder. The builder stages them with put on the store's
 * PropertyValues and hands them over with commit in build. Lifecycle calls, equality and hashing
 * all forward to the same store, which is the only state the model keeps.
 */
package promotion;

import static promotion.PromotionalContentItemMetadata.ARROW_IMAGE_PROPERTY;
import static promotion.PromotionalContentItemMetadata.IMAGE_PROPERTY;
import static promotion.PromotionalContentItemMetadata.SUBTITLE_PROPERTY;
import static promotion.PromotionalContentItemMetadata.TAP_PROPERTY;
import static promotion.PromotionalContentItemMetadata.TITLE_PROPERTY;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public class PromotionalContentItemModel implements PromotionalContentItem {

    /**
     * Backing store for every property; the getters, observe, equality and lifecycle calls all go
     * through it.
     */
    private final PropertyStore delegate = new PropertyStore();
    /**
     * Bridges the store's change observable to the androidx callbacks registered through add and
     * removeOnPropertyChangedCallback.
     */
    private ObservableBinding binding;

    /**
     * Package-private, so outside code gets instances through builder(); the binding is created
     * once here, over the store's change stream.
     */
    PromotionalContentItemModel() {

        this.binding = new ObservableBinding(this, getChangeObservable());
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.addOnPropertyChangedCallback(listener);
    }

    @Override
    public final void dispose() {
        delegate.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return delegate.observe(key);
    }

    @Override
    public IconModel getArrowImage() {
        return getValue(ARROW_IMAGE_PROPERTY);
    }

    @Override
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public TapAction getTap() {
        return getValue(TAP_PROPERTY);
    }

    @Override
    public final void detach() {
        delegate.detach();
    }

    /**
     * Two models are equal when their stores are equal, whatever the wrapper identity, and
     * hashCode uses the same store so the two agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PromotionalContentItemModel)) {
            return false;
        }

        final PromotionalContentItemModel other = (PromotionalContentItemModel) obj;
        return delegate.equals(other.delegate);
    }

    @Override
    public IconItem getImage() {
        return getValue(IMAGE_PROPERTY);
    }

    @Override
    public TextItem getSubtitle() {
        return getValue(SUBTITLE_PROPERTY);
    }

    @Override
    public TextItem getTitle() {
        return getValue(TITLE_PROPERTY);
    }

    /**
     * Hook that build calls before commit; it adds no defaults here, unlike the list model, which
     * fills in the hidden flag.
     */
    public void initializeDefaults(PropertyValues values) {
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public <T> T getValue(PropertyKey<T> key) {
        return delegate.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return delegate.getChangeObservable();
    }

    public static PromotionalContentItemBuilder builder() {
        return new PromotionalContentItemBuilder();
    }

    /**
     * Returns the store's PropertyValues that the builder writes into; it is synchronized with
     * cancel on this model's monitor.
     */
    public synchronized PropertyValues createStore() {
        return delegate.getValues();
    }

    public static class PromotionalContentItemBuilder {
        private final PromotionalContentItemModel model;
        private final PropertyValues values;

        PromotionalContentItemBuilder() {
            this.model = new PromotionalContentItemModel();
            this.values = this.model.createStore();
        }

        public PromotionalContentItemBuilder setArrowImage(IconModel arrowImage) {
            values.put(ARROW_IMAGE_PROPERTY, arrowImage);
            return this;
        }

        /**
         * Runs the defaults hook before commit so any defaults land in the same commit as the
         * staged values, then returns the model created in the builder's constructor.
         */
        public PromotionalContentItemModel build() {
            this.model.initializeDefaults(values);
            values.commit();
            return model;
        }

        public PromotionalContentItemBuilder setImage(IconItem arg) {
            values.put(IMAGE_PROPERTY, arg);
            return this;
        }

        public PromotionalContentItemBuilder setSubtitle(TextItem arg) {
            values.put(SUBTITLE_PROPERTY, arg);
            return this;
        }

        public PromotionalContentItemBuilder setTap(TapAction arg) {
            values.put(TAP_PROPERTY, arg);
            return this;
        }

        public PromotionalContentItemBuilder setTitle(TextItem arg) {
            values.put(TITLE_PROPERTY, arg);
            return this;
        }
    }
}
