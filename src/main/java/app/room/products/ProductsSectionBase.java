/*
 * Keeps the products section's title, count, view-all button, rows and hidden flag in a
 * PropertyStore. Unlike the builder-based view models, it writes each value straight to the store
 * with its own setter, one call at a time, so subclasses can change single fields after
 * construction. The binder wraps the store's change stream for data-binding callbacks. Equality,
 * hashing and lifecycle calls are delegated to the store.
 */
package app.room.products;

import androidx.databinding.Observable;

import app.binding.ObservableBinding;
import app.button.ButtonModel;
import app.form.TextImageView;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.text2.TextItem;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public abstract class ProductsSectionBase implements ProductsSection {
    private final PropertyStore store = new PropertyStore();
    /**
     * Must follow store, because field initializers run in order and getChanges reads store.
     */
    private ObservableBinding binder = new ObservableBinding(this, getChanges());

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    ProductsSectionBase() {
    }

    public void setViewAllButton(ButtonModel buttonModel) {
        setProperty(ProductsSectionProperties.viewAllButton, buttonModel);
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
     * Each call is a separate store write, so every setter below updates exactly one key.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        store.set(key, value);
    }

    @Override
    public TextImageView getProductCount() {
        return getProperty(ProductsSectionProperties.productCount);
    }

    @Override
    public ButtonModel getViewAllButton() {
        return getProperty(ProductsSectionProperties.viewAllButton);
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
    public List<ProductItem> getItems() {
        return getProperty(ProductsSectionProperties.items);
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
        // The check is against the base type, so any two subclasses with equal stores compare
        // equal, whatever fields they keep outside the store.
        if (!(o instanceof ProductsSectionBase)) {
            return false;
        }
        ProductsSectionBase that = (ProductsSectionBase) o;
        return this.store.equals(that.store);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ProductsSectionProperties.title);
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return store.get(key);
    }

    @Override
    public int hashCode() {
        return store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getProperty(ProductsSectionProperties.isHidden);
    }

    public SCRATCHObservable<ChangeEvent> getChanges() {
        return store.getChanges();
    }

    public void setHidden(Boolean hidden) {
        setProperty(ProductsSectionProperties.isHidden, hidden);
    }

    public void setItems(List<ProductItem> items) {
        setProperty(ProductsSectionProperties.items, items);
    }

    /**
     * Takes a TextImageView even though the parameter is named as a switch.
     * ProductsSectionViewModel passes switch components created by ComponentFactory.
     */
    public void setProductCount(TextImageView switchModel) {
        setProperty(ProductsSectionProperties.productCount, switchModel);
    }

    public void setTitle(TextItem title) {
        setProperty(ProductsSectionProperties.title, title);
    }
}
