/*
 * Keeps the promotional list's items and hidden flag in a PropertyStore and exposes them to data
 * binding through ObservableBinding. Values arrive in two ways. PromotionalContentListBuilder
 * builds a fresh model and fills a default for the flag. PromotionalContentListScreenBuilder works
 * over an existing model's store for batched updates. setHidden and setValue instead write a
 * single property directly.
 */
package promotion;

import static promotion.PromotionalContentListMetadata.IS_HIDDEN_PROPERTY;
import static promotion.PromotionalContentListMetadata.PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY;

import androidx.databinding.Observable;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class PromotionalContentListModel implements PromotionalContentListViewModel {
    /**
     * Single backing state for the getters, observe, equality, hashing and lifecycle calls.
     */
    private final PropertyStore delegate = new PropertyStore();
    private ObservableBinding binding;

    PromotionalContentListModel() {

        this.binding = new ObservableBinding(this, getChangeObservable());
    }

    /**
     * Writes one property straight to the store, bypassing the staged put-and-commit path that the
     * builders use.
     */
    public <T> void setValue(PropertyKey<T> key, T value) {
        delegate.setValue(key, value);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {

        binding.addOnPropertyChangedCallback(listener);
    }

    /**
     * Exposes the store's PropertyValues to both builders; it is synchronized with cancel on this
     * model's monitor.
     */
    public synchronized PropertyValues getStore() {
        return delegate.getValues();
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
    public synchronized void cancel() {
        delegate.cancel();
    }

    @Override
    public final void detach() {
        delegate.detach();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PromotionalContentListModel)) {
            return false;
        }

        final PromotionalContentListModel other = (PromotionalContentListModel) obj;
        return delegate.equals(other.delegate);
    }

    /**
     * Called by build before commit. When no hidden flag was staged, or it was staged as null,
     * this stages one read by BooleanAttributeReader from an attribute map holding value false.
     * For example, builder().setItems(list).build() takes this branch, while createInitialState in
     * the screen calls setHidden(TRUE), so it skips it.
     */
    public void initializeDefaults(PropertyValues values) {

        if(values.get(IS_HIDDEN_PROPERTY) == null) {
            MapBuilder<String, Object> map = MapBuilder.builder();
            Map<String, Object> attributeMap = map.put("value", false).build();

            values.put(IS_HIDDEN_PROPERTY, new BooleanAttributeReader().readValue(Boolean.class, attributeMap));
        }

    }

    @Override
    public Boolean isHidden() {
        return getValue(IS_HIDDEN_PROPERTY);
    }

    public <T> T getValue(PropertyKey<T> key) {
        return delegate.getValue(key);
    }

    public SCRATCHObservable<ChangeEvent> getChangeObservable() {
        return delegate.getChangeObservable();
    }

    @Override
    public List<PromotionalContentItem> getItems() {
        return getValue(PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY);
    }

    /**
     * Direct single-property write, which the screen uses to hide the list while content is
     * pending.
     */
    public void setHidden(Boolean value) {
        setValue(IS_HIDDEN_PROPERTY, value);
    }

    /**
     * Starts a batched edit over this model's own store; the edits it stages are committed by
     * apply on the returned builder.
     */
    public PromotionalContentListScreenBuilder createScreenModel() {
        return new PromotionalContentListScreenBuilder(getStore());
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    public static PromotionalContentListBuilder builder() {
        return new PromotionalContentListBuilder();
    }

    /**
     * Edits an existing model: unlike PromotionalContentListBuilder, it creates nothing and runs
     * no defaults hook, so a null hidden flag is staged as null.
     */
    public static class PromotionalContentListScreenBuilder {
        private final PropertyValues values;

        PromotionalContentListScreenBuilder(PropertyValues values) {
            this.values = values;
        }

        public void apply() {
            values.commit();
        }

        public PromotionalContentListScreenBuilder setHidden(Boolean hidden) {
            values.put(IS_HIDDEN_PROPERTY, hidden);
            return this;
        }

        public PromotionalContentListScreenBuilder setItems(List<PromotionalContentItem> items) {
            values.put(PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY, items);
            return this;
        }
    }

    public static class PromotionalContentListBuilder {
        private final PromotionalContentListModel model;
        private final PropertyValues values;

        PromotionalContentListBuilder() {
            this.model = new PromotionalContentListModel();
            this.values = this.model.getStore();
        }

        /**
         * Fills in defaults before commit so the hidden flag is committed together with the
         * caller's values.
         */
        public PromotionalContentListModel build() {
            this.model.initializeDefaults(values);
            values.commit();
            return model;
        }

        public PromotionalContentListBuilder setHidden(Boolean hidden) {
            values.put(IS_HIDDEN_PROPERTY, hidden);
            return this;
        }

        public PromotionalContentListBuilder setItems(List<PromotionalContentItem> items) {
            values.put(PROMOTIONAL_CONTENT_ITEM_LIST_PROPERTY, items);
            return this;
        }
    }
}
