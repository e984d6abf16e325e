/*
 * Holds a dealer container's content, loading indicator and hidden flag in a PropertyStore keyed
 * by DealerModelProperties. Instances come from Builder, which opens an edit on the new model's
 * store, collects values, fills a default for the hidden flag and then commits. After that, the
 * setters write straight to the store, and ObservableBinding relays store changes to data-binding
 * callbacks.
 */
package dealer;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.form.HiddenToggleItem;
import app.map.DealerInfo;
import app.attribute.BooleanAttributeReader;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import util.MapBuilder;

import java.util.Map;

public class DealerModelImpl implements DealerModel {

    /**
     * Must stay declared before binding, whose initializer calls observeState and therefore reads
     * this field.
     */
    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding = new ObservableBinding(this, observeState());

    DealerModelImpl() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> void setValue(final PropertyKey<T> key, final T value) {
        store.set(key, value);
    }

    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binding.removeOnPropertyChangedCallback(callback);
    }

    /**
     * Opens an edit on the store; values put into the returned PropertyValues are applied by its
     * commit, which Builder.build calls.
     */
    public synchronized PropertyValues getState() {
        return store.edit();
    }

    @Override
    public final void attach() {
        store.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(final PropertyKey<T> key) {
        return store.observe(key);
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
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DealerModelImpl)) return false;
        final DealerModelImpl that = (DealerModelImpl) o;
        return store.equals(that.store);
    }

    @Override
    public HiddenToggleItem getLoadingViewModel() {
        return getValue(DealerModelProperties.loadingViewModelKey);
    }

    @Override
    public DealerInfo getContent() {
        return getValue(DealerModelProperties.contentKey);
    }

    /**
     * Runs inside build before commit, so it sees only the builder's pending values; an isHidden
     * set explicitly, true or false, is kept. The default comes from BooleanAttributeReader
     * reading a map whose "value" entry is Boolean.FALSE.
     */
    public void applyDefaults(final PropertyValues state) {
        // isHidden defaults to false when the builder did not set it.
        if (state.get(DealerModelProperties.isHiddenKey) == null) {
            final Map data = MapBuilder.create()
                .put("value", Boolean.FALSE)
                .build();
            state.put(DealerModelProperties.isHiddenKey, new BooleanAttributeReader().readValue(Boolean.class, data));
        }
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(DealerModelProperties.isHiddenKey);
    }

    public <T> T getValue(final PropertyKey<T> key) {
        return store.get(key);
    }

    public SCRATCHObservable<ChangeEvent> observeState() {
        return store.observeChanges();
    }

    public void setContent(final DealerInfo value) {
        setValue(DealerModelProperties.contentKey, value);
    }

    public void setIsHidden(final Boolean value) {
        setValue(DealerModelProperties.isHiddenKey, value);
    }

    /**
     * Owns one fresh model and its open edit; each setter puts into the pending edit and returns
     * this for chaining.
     */
    public static class Builder {

        private final DealerModelImpl viewModel = new DealerModelImpl();
        /**
         * Initialized after viewModel because field initializers run in order; one edit is opened
         * per builder.
         */
        private final PropertyValues state = viewModel.getState();

        Builder() {
        }

        /**
         * Defaults are applied before commit so they land in the same edit as the builder's
         * values.
         */
        public DealerModelImpl build() {
            viewModel.applyDefaults(state);
            state.commit();
            return viewModel;
        }

        public Builder setContent(final DealerInfo value) {
            state.put(DealerModelProperties.contentKey, value);
            return this;
        }

        public Builder setIsHidden(final Boolean value) {
            state.put(DealerModelProperties.isHiddenKey, value);
            return this;
        }

        public Builder setLoadingViewModel(final HiddenToggleItem value) {
            state.put(DealerModelProperties.loadingViewModelKey, value);
            return this;
        }
    }
}
