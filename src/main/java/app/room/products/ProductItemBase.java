/*
 * Keeps a product row's fields in a PropertyStore and reads them through the ProductItem getters.
 * Subclasses fill it with edit(), which wraps a fresh PropertyValues batch. The with-methods add
 * values to that batch, and apply commits them to the store. The binder wraps the store's change
 * stream for data-binding callbacks, and equality, hashing and lifecycle calls go to the store.
 * The Pager methods are left to subclasses, which is why the class is abstract.
 */
package app.room.products;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.action.TapAction;
import app.text2.TextItem;
import app.ui3.IconItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public abstract class ProductItemBase implements ProductItem {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must follow store: field initializers run in order and getChanges reads store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    ProductItemBase() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.addOnPropertyChangedCallback(listener);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binder.removeOnPropertyChangedCallback(listener);
    }

    @Override
    public IconItem getRemoteImage() {
        return getProperty(ProductItemProperties.remoteImage);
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
    public TapAction getTapAction() {
        return getProperty(ProductItemProperties.tapAction);
    }

    @Override
    public synchronized void cancel() {
        store.cancel();
    }

    @Override
    public TextItem getQuantity() {
        return getProperty(ProductItemProperties.quantity);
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
        // The check is against the base type, so two rows of any subclasses compare equal when
        // their stores are equal. Fields a subclass keeps outside the store are ignored.
        if (!(o instanceof ProductItemBase)) {
            return false;
        }
        ProductItemBase that = (ProductItemBase) o;
        return this.store.equals(that.store);
    }

    @Override
    public TextItem getName() {
        return getProperty(ProductItemProperties.name);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.getChanges();
    }

    /**
     * Each call starts a new batch, and nothing reaches the store until apply is called on the
     * returned builder.
     */
    public ProductItemBaseBuilder edit() {
        return new ProductItemBaseBuilder(createBuilder());
    }

    public synchronized PropertyValues createBuilder() {
        return store.newValues();
    }

    /**
     * Thin wrapper that adds typed with-methods over one PropertyValues batch. Unlike the area
     * builders, it applies no defaults.
     */
    public static class ProductItemBaseBuilder {
        private final PropertyValues builder;

        ProductItemBaseBuilder(PropertyValues builder) {
            this.builder = builder;
        }

        public void apply() {
            builder.apply();
        }

        public ProductItemBaseBuilder withName(TextItem value) {
            builder.put(ProductItemProperties.name, value);
            return this;
        }

        public ProductItemBaseBuilder withQuantity(TextItem value) {
            builder.put(ProductItemProperties.quantity, value);
            return this;
        }

        public ProductItemBaseBuilder withRemoteImage(IconItem value) {
            builder.put(ProductItemProperties.remoteImage, value);
            return this;
        }

        public ProductItemBaseBuilder withTapAction(TapAction value) {
            builder.put(ProductItemProperties.tapAction, value);
            return this;
        }
    }
}
