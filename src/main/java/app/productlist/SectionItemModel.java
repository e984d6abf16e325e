/*
 * Keeps one list entry, its ItemType plus a breadcrumb, product or header, in a PropertyStore
 * behind the SectionItem getters. SectionItemBuilder opens a PropertyValues on the model's store,
 * its with-methods write into it, and build runs the empty applyDefaults and then finish. The
 * model has no setters of its own. Data-binding callbacks go through an ObservableBinding fed by
 * the store's change observable, and equality and hashing depend only on the store.
 */
package app.productlist;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;

public class SectionItemModel implements SectionItem {
    /**
     * Single backing store for all four properties; getters, observe, equality and lifecycle calls
     * all read it.
     */
    private final PropertyStore state;
    private ObservableBinding binding;
    
    SectionItemModel() {
        this.state = new PropertyStore();
        // state must be assigned before this line, because observable() reads it.
        this.binding = new ObservableBinding(this, observable());
    }
    
    public static SectionItemBuilder newBuilder() {
        return new SectionItemBuilder();
    }
    
    @Override
    public Breadcrumb getBreadcrumb() {
        return getProperty(SectionItemDescriptor.breadcrumb);
    }
    
    @Override
    public ProductItem getProduct() {
        return getProperty(SectionItemDescriptor.product);
    }
    
    @Override
    public TextItem getHeader() {
        return getProperty(SectionItemDescriptor.header);
    }
    
    @Override
    public ItemType getItemType() {
        return getProperty(SectionItemDescriptor.itemType);
    }
    
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binding.subscribe(listener);
    }
    
    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback listener) {
        binding.unsubscribe(listener);
    }
    
    @Override
    public final void release() {
        state.release();
    }
    
    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }
    
    /**
     * Synchronized on the model, as createState is, so cancel and opening a value set never
     * overlap.
     */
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
        if (this == o) {
            return true;
        }
        if (!(o instanceof SectionItemModel)) {
            return false;
        }
        final SectionItemModel that = (SectionItemModel) o;
        // Equality follows the stores' equals, so two entries with equal stored values compare
        // equal even as distinct objects.
        return state.equals(that.state);
    }
    
    /**
     * No defaults: itemType stays unset unless withItemType is called before build.
     */
    public void applyDefaults(PropertyValues store) {
    }
    
    @Override
    public int hashCode() {
        return state.hashCode();
    }
    
    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }
    
    public SCRATCHObservable<ChangeEvent> observable() {
        return state.observable();
    }
    
    public synchronized PropertyValues createState() {
        return state.newValues();
    }
    
    /**
     * Each with-method writes its own key independently; the builder does not check that the
     * filled key matches itemType, and build returns the same model every time.
     */
    public static class SectionItemBuilder {
        private final SectionItemModel model;
        private final PropertyValues builderState;
        
        SectionItemBuilder() {
            this.model = new SectionItemModel();
            this.builderState = model.createState();
        }
        
        public SectionItemBuilder withBreadcrumb(Breadcrumb breadcrumb) {
            this.builderState.set(SectionItemDescriptor.breadcrumb, breadcrumb);
            return this;
        }
        
        public SectionItemModel build() {
            // applyDefaults runs before finish so any default would share the value set with the
            // with-method values.
            this.model.applyDefaults(this.builderState);
            this.builderState.finish();
            return this.model;
        }
        
        public SectionItemBuilder withHeader(TextItem header) {
            this.builderState.set(SectionItemDescriptor.header, header);
            return this;
        }
        
        public SectionItemBuilder withItemType(ItemType itemType) {
            this.builderState.set(SectionItemDescriptor.itemType, itemType);
            return this;
        }
        
        public SectionItemBuilder withProduct(ProductItem product) {
            this.builderState.set(SectionItemDescriptor.product, product);
            return this;
        }
    }
}
