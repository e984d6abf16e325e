/*
 * Cart section model that stores its header, items, buttons and hidden flag in a PropertyStore
 * keyed by CartSectionProperties. Instances come from the nested builder. The builder creates an
 * empty section, takes a PropertyValues collector from that section's store, and gathers values
 * through its with methods. Its build method fills in defaults and finishes the collector. After
 * that, getters read the store, an ObservableBinding forwards store changes to data-binding
 * callbacks, and equality and lifecycle calls delegate to the store.
 */
package cart;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.button.ButtonModel;
import util.MapBuilder;

import java.util.List;
import java.util.Map;

public class CartSection implements CartSectionModel {
    private final PropertyStore propertyStore = new PropertyStore();
    /**
     * Depends on propertyStore being initialized first, so these two field declarations must keep
     * their order.
     */
    private ObservableBinding observer = new ObservableBinding(this, createChangeEvents());

    public static CartSectionBuilder builder() {
        return new CartSectionBuilder();
    }

    /**
     * Package-private, so code outside the package goes through builder().
     */
    CartSection() {
    }

    public <T> void setProperty(PropertyKey<T> property, T value) {
        this.propertyStore.set(property, value);
    }

    @Override
    public ButtonModel getAddProductsButton() {
        return getProperty(CartSectionProperties.ADD_PRODUCTS_BUTTON);
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observer.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback listener) {
        this.observer.removeOnPropertyChangedCallback(listener);
    }

    /**
     * Returns a collector created from this section's store; the builder uses it to stage values
     * before build.
     */
    public synchronized PropertyValues createPropertyBuilder() {
        return this.propertyStore.createPropertyValues();
    }

    @Override
    public final void dispose() {
        this.propertyStore.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.propertyStore.observe(property);
    }

    @Override
    public TextItem headerLabel() {
        return getProperty(CartSectionProperties.HEADER_LABEL);
    }

    @Override
    public ButtonModel getInstallationGuidelines() {
        return getProperty(CartSectionProperties.INSTALLATION_GUIDELINES);
    }

    @Override
    public synchronized void cancel() {
        this.propertyStore.cancel();
    }

    @Override
    public final void detach() {
        this.propertyStore.detach();
    }

    /**
     * Only another CartSection can be equal to this one, compared by store contents.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartSection)) {
            return false;
        }
        CartSection that = (CartSection) o;
        return this.propertyStore.equals(that.propertyStore);
    }

    // A section is visible unless the hidden flag was set explicitly.
    public void initDefaults(PropertyValues propertyValues) {
        // Example: with no withHidden call the key is null here, so it is set to false;
        // withHidden(true) or withHidden(false) is kept unchanged.
        if (propertyValues.get(CartSectionProperties.IS_HIDDEN) == null) {
            // The default is read through BooleanAttributeReader from a map holding value=false,
            // rather than put in as a plain Boolean.
            Map isHiddenValueMap = MapBuilder.builder().put("value", false).build();
            propertyValues.put(CartSectionProperties.IS_HIDDEN, new BooleanAttributeReader().readValue(Boolean.class, isHiddenValueMap));
        }
    }

    @Override
    public int hashCode() {
        return this.propertyStore.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(CartSectionProperties.IS_HIDDEN);
    }

    public <T> T getProperty(PropertyKey<T> property) {
        return this.propertyStore.get(property);
    }

    @Override
    public ButtonModel getDisclaimer() {
        return getProperty(CartSectionProperties.DISCLAIMER);
    }

    public SCRATCHObservable<ChangeEvent> createChangeEvents() {
        return this.propertyStore.createChangeEvents();
    }

    public void setIsHidden(Boolean hidden) {
        setProperty(CartSectionProperties.IS_HIDDEN, hidden);
    }

    /**
     * Writes to the store directly, unlike the builder's withItems, which stages the value in the
     * collector.
     */
    public void setItems(List<CartItem> items) {
        setProperty(CartSectionProperties.ITEMS, items);
    }

    @Override
    public List<CartItem> getItems() {
        return getProperty(CartSectionProperties.ITEMS);
    }

    /**
     * Each builder owns one section and one collector, so every build call on it returns that same
     * section instance; the with methods return the builder for chaining.
     */
    public static class CartSectionBuilder {
        private final CartSection sectionModel = new CartSection();
        /**
         * Initialized after sectionModel, which it reads, so field order matters here as well.
         */
        private final PropertyValues propertyBuilder = this.sectionModel.createPropertyBuilder();

        CartSectionBuilder() {
        }

        public CartSectionBuilder withAddProductsButton(ButtonModel addToCart) {
            this.propertyBuilder.put(CartSectionProperties.ADD_PRODUCTS_BUTTON, addToCart);
            return this;
        }

        public CartSection build() {
            // Defaults are applied before finish so the filled-in hidden flag is among the
            // finished values.
            this.sectionModel.initDefaults(this.propertyBuilder);
            this.propertyBuilder.finish();
            return this.sectionModel;
        }

        public CartSectionBuilder withDisclaimer(ButtonModel disclaimer) {
            this.propertyBuilder.put(CartSectionProperties.DISCLAIMER, disclaimer);
            return this;
        }

        public CartSectionBuilder withHeaderLabel(TextItem headerLabel) {
            this.propertyBuilder.put(CartSectionProperties.HEADER_LABEL, headerLabel);
            return this;
        }

        public CartSectionBuilder withInstallationGuidelines(ButtonModel installationGuidelines) {
            this.propertyBuilder.put(CartSectionProperties.INSTALLATION_GUIDELINES, installationGuidelines);
            return this;
        }

        public CartSectionBuilder withHidden(Boolean isHidden) {
            this.propertyBuilder.put(CartSectionProperties.IS_HIDDEN, isHidden);
            return this;
        }

        public CartSectionBuilder withItems(List<CartItem> items) {
            this.propertyBuilder.put(CartSectionProperties.ITEMS, items);
            return this;
        }
    }
}
