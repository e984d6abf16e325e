/*
 * Store-backed model for one 360-view image, filled through View360ViewModelBuilder. The builder
 * creates the model, opens an edit with getState, puts the placeholder, URL and button, lets
 * setDefaults fill isHidden and then commits. The IconItem accessors map onto these keys: getIcon
 * reads the placeholder and getText reads the URL. Data-binding callbacks use an ObservableBinding
 * on the store's change stream, and lifecycle, equality and hashing forward to the store.
 */
package app.productdetails3;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.ui.icon.Icon;
import util.MapBuilder;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.Map;

public class View360ViewModelImpl implements View360ViewModel {
    private final PropertyStore state = new PropertyStore();
    private ObservableBinding binding;

    View360ViewModelImpl() {
        // createObservable runs during construction, so an override must not rely on subclass
        // fields.
        binding = new ObservableBinding(this, createObservable());
    }

    public static View360ViewModelBuilder newBuilder() {
        return new View360ViewModelBuilder();
    }

    public static class View360ViewModelBuilder {
        private final PropertyValues values;
        private final View360ViewModelImpl impl;

        View360ViewModelBuilder() {
            impl = new View360ViewModelImpl();
            // Edit taken from the new model's own store; build commits it.
            values = impl.getState();
        }

        /**
         * None of the builder's methods set isHidden, so setDefaults supplies it on every build
         * before the commit.
         */
        public View360ViewModelImpl build() {
            impl.setDefaults(values);
            values.commit();
            return impl;
        }

        public View360ViewModelBuilder withPlaceholder(Icon placeholder) {
            values.put(View360ViewModelProperties.placeholderProperty, placeholder);
            return this;
        }

        public View360ViewModelBuilder withUrl(String url) {
            values.put(View360ViewModelProperties.urlProperty, url);
            return this;
        }

        public View360ViewModelBuilder withView360Button(ButtonModel view360Button) {
            values.put(View360ViewModelProperties.view360ButtonProperty, view360Button);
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

    @Override
    public ButtonModel getView360Button() {
        return getValue(View360ViewModelProperties.view360ButtonProperty);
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
    public final void detach() {
        state.detach();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Equality depends only on the store, matching hashCode.
        if (!(o instanceof View360ViewModelImpl))
            return false;
        View360ViewModelImpl other = (View360ViewModelImpl) o;
        return state.equals(other.state);
    }

    // isHidden defaults to false when no value was set
    public void setDefaults(PropertyValues values) {
        // Example: a builder given only withUrl leaves isHidden null, so a map holding false under
        // "value" goes through BooleanAttributeReader and is stored.
        if (values.get(View360ViewModelProperties.isHiddenProperty) == null) {
            Map json = MapBuilder.create().put("value", Boolean.FALSE).build();
            values.put(View360ViewModelProperties.isHiddenProperty, new BooleanAttributeReader().readValue(Boolean.class, json));
        }
    }

    /**
     * The IconItem icon comes from the placeholder key set by withPlaceholder.
     */
    @Override
    public Icon getIcon() {
        return getValue(View360ViewModelProperties.placeholderProperty);
    }

    @Override
    public Boolean isHidden() {
        return getValue(View360ViewModelProperties.isHiddenProperty);
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    /**
     * The IconItem text comes from the URL key; for example, withUrl(u) makes getText() return u.
     */
    @Override
    public String getText() {
        return getValue(View360ViewModelProperties.urlProperty);
    }

    public <T> T getValue(PropertyKey<T> propertykey) {
        return state.getValue(propertykey);
    }

}
