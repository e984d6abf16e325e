/*
 * Row model whose values live in a PropertyStore and are filled through RowViewModelBuilder. The
 * builder creates the row, opens an edit with getState, puts each given value, lets setDefaults
 * fill isHidden and then commits. Getters read the store through RowViewModelProperties keys, and
 * data-binding callbacks go through an ObservableBinding on the store's change stream. Lifecycle,
 * equality and hashing forward to the store, while setHidden and setValue write later changes
 * outside the builder.
 */
package app.productdetails3;

import app.action.TapAction;
import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.icon.IconModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class RowViewModelImpl implements RowViewModel {
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    RowViewModelImpl() {
        // createObservable runs during construction, so an override must not rely on subclass
        // fields.
        binding = new ObservableBinding(this, createObservable());
    }

    public static RowViewModelBuilder newBuilder() {
        return new RowViewModelBuilder();
    }

    public static class RowViewModelBuilder {
        /**
         * Edit obtained from the row's own store in the constructor; build commits it.
         */
        private final PropertyValues values;
        private final RowViewModelImpl row;

        RowViewModelBuilder() {
            row = new RowViewModelImpl();
            values = row.getState();
        }

        public RowViewModelImpl build() {
            // Defaults are filled before commit so that they go into the same commit as the
            // builder's values.
            row.setDefaults(values);
            values.commit();
            return row;
        }

        public RowViewModelBuilder withIcon(IconModel icon) {
            values.put(RowViewModelProperties.iconProperty, icon);
            return this;
        }

        /**
         * A null here counts as unset, because setDefaults only checks for null.
         */
        public RowViewModelBuilder withHidden(Boolean hidden) {
            values.put(RowViewModelProperties.isHiddenProperty, hidden);
            return this;
        }

        public RowViewModelBuilder withNext(IconModel next) {
            values.put(RowViewModelProperties.nextProperty, next);
            return this;
        }

        public RowViewModelBuilder withTap(TapAction tap) {
            values.put(RowViewModelProperties.tapProperty, tap);
            return this;
        }

        public RowViewModelBuilder withTitle(TextItem title) {
            values.put(RowViewModelProperties.titleProperty, title);
            return this;
        }
    }

    /**
     * Returns state.edit() under this instance's lock, the same lock that cancel takes.
     */
    public synchronized PropertyValues getState() {
        return state.edit();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback observer) {
        binding.subscribe(observer);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return state.observeChanges();
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void attach() {
        state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> propertyKey) {
        return state.observe(propertyKey);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }

    @Override
    public TapAction getTap() {
        return getValue(RowViewModelProperties.tapProperty);
    }

    @Override
    public final void detach() {
        state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Rows are equal when their stores are equal, and hashCode uses the same store.
        if (!(o instanceof RowViewModelImpl))
            return false;
        RowViewModelImpl other = (RowViewModelImpl) o;
        return state.equals(other.state);
    }

    @Override
    public IconModel getNext() {
        return getValue(RowViewModelProperties.nextProperty);
    }

    @Override
    public IconModel getIcon() {
        return getValue(RowViewModelProperties.iconProperty);
    }

    @Override
    public TextItem getTitle() {
        return getValue(RowViewModelProperties.titleProperty);
    }

    // isHidden defaults to false when no value was set
    public void setDefaults(PropertyValues values) {
        // Example: a row built with only withTitle has a null isHidden, so a map holding false
        // under "value" is read by BooleanAttributeReader and stored before the commit.
        if (values.get(RowViewModelProperties.isHiddenProperty) == null) {
            Map json = MapBuilder.create().put("value", Boolean.FALSE).build();
            values.put(RowViewModelProperties.isHiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, json));
        }
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(RowViewModelProperties.isHiddenProperty);
    }

    public <T> T getValue(PropertyKey<T> propertykey) {
        return state.getValue(propertykey);
    }

    /**
     * Writes straight to the store through setValue, so it applies after build and outside any
     * builder edit.
     */
    public void setHidden(Boolean isHidden) {
        setValue(RowViewModelProperties.isHiddenProperty, isHidden);
    }

    public <T> void setValue(PropertyKey<T> propertykey, T value) {
        state.setValue(propertykey, value);
    }
}
