/*
 * Holds one product section, a title and a list of product items, in a PropertyStore. Data binding
 * sees it through an ObservableBinding over the store's change stream. SectionBuilder gets a
 * PropertyValues from a new section, writes title and items into it, then commits them. Lifecycle
 * calls, observation, equality and hashing all delegate to the store.
 */
package app.productlist;

import androidx.databinding.Observable;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public class ProductSection implements ProductListContent {

    private final PropertyStore state = new PropertyStore();

    /**
     * Must stay declared after state. Its initializer calls createStateObservable, which reads
     * state, and field initializers run in textual order.
     */
    private ObservableBinding binder = new ObservableBinding(this, createStateObservable());

    ProductSection() {
    }

    public static SectionBuilder builder() {
        return new SectionBuilder();
    }


    @Override
    public void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binder.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback callback) {
        binder.unsubscribe(callback);
    }

    @Override
    public final void attach() {
        state.attach();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }

    @Override
    public List<ProductItem> getProductItems() {
        return getProperty(ProductSectionProperties.productItemsProperty);
    }

    @Override
    public synchronized void cancel() {
        state.cancel();
    }


    @Override
    public final void detach() {
        state.detach();
    }

    /**
     * Two sections are equal when their stores are equal, which matches hashCode.
     */
    @Override
    public boolean equals(final java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductSection)) {
            return false;
        }

        final ProductSection productSection = (ProductSection) o;

        return state.equals(productSection.state);
    }

    @Override
    public TextItem getTitle() {
        return getProperty(ProductSectionProperties.titleProperty);
    }

    @SuppressWarnings({"UnusedDeclaration", "unchecked"})
    public void bindState(PropertyValues state) {
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }

    public SCRATCHObservable<ChangeEvent> createStateObservable() {
        return state.getObservable();
    }

    /**
     * SectionBuilder writes into the result of this call and commits it in build.
     */
    public synchronized PropertyValues createState() {
        return state.createValues();
    }

    public static class SectionBuilder {

        private final ProductSection section = new ProductSection();
        private final PropertyValues sectionState = section.createState();

        SectionBuilder() {
        }

        /**
         * Commits the values written by the setters and returns the same section on every call.
         */
        public ProductSection build() {
            section.bindState(sectionState);

            sectionState.commit();
            return section;
        }

        public SectionBuilder setItems(List<ProductItem> items) {
            sectionState.set(ProductSectionProperties.productItemsProperty, items);
            return this;
        }

        public SectionBuilder setTitle(TextItem title) {
            sectionState.set(ProductSectionProperties.titleProperty, title);
            return this;
        }

    }
}
