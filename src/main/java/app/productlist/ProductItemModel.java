/*
 * Keeps one product entry, a name label, a remote image and a tap action, in a PropertyStore
 * behind the ProductItem getters. ProductItemBuilder opens a PropertyValues on the model's store,
 * its with-methods write into it, and build runs the empty applyDefaults and then finish on it.
 * There are no setters on the model itself, so values are fixed through the builder. Data-binding
 * callbacks go through an ObservableBinding fed by the store's change observable, and equality and
 * hashing depend only on the store.
 */
package app.productlist;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.action.TapAction;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.text2.TextItem;
import app.ui3.IconItem;

public class ProductItemModel implements ProductItem {
    /**
     * Single backing store read by every getter, observe call, equality check and lifecycle call.
     */
    private final PropertyStore state;
    private ObservableBinding binding;
    
    ProductItemModel() {
        this.state = new PropertyStore();
        // state must be assigned first, since observable() reads it to build the binding.
        this.binding = new ObservableBinding(this, observable());
    }
    
    public static ProductItemBuilder newBuilder() {
        return new ProductItemBuilder();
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
    public IconItem getRemoteImage() {
        return getProperty(ProductItemDescriptor.remoteImage);
    }
    
    @Override
    public final void release() {
        state.release();
    }
    
    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key) {
        return state.observe(key);
    }
    
    @Override
    public TapAction getTapAction() {
        return getProperty(ProductItemDescriptor.tapAction);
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
        if (!(o instanceof ProductItemModel)) {
            return false;
        }
        final ProductItemModel that = (ProductItemModel) o;
        // Equality follows the stores' equals, not identity.
        return state.equals(that.state);
    }
    
    @Override
    public TextItem getNameLabel() {
        return getProperty(ProductItemDescriptor.nameLabel);
    }
    
    /**
     * Empty because none of the three properties has a default; build still calls it before
     * finish, so a default added here would land in the builder's value set.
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
     * Pairs one new model with one value set; with-methods chain, and build returns that same
     * model on every call.
     */
    public static class ProductItemBuilder {
        private final ProductItemModel model;
        private final PropertyValues builderState;
        
        ProductItemBuilder() {
            this.model = new ProductItemModel();
            this.builderState = model.createState();
        }
        
        public ProductItemModel build() {
            this.model.applyDefaults(this.builderState);
            this.builderState.finish();
            return this.model;
        }
        
        public ProductItemBuilder withNameLabel(TextItem nameLabel) {
            this.builderState.set(ProductItemDescriptor.nameLabel, nameLabel);
            return this;
        }
        
        public ProductItemBuilder withRemoteImage(IconItem remoteImage) {
            this.builderState.set(ProductItemDescriptor.remoteImage, remoteImage);
            return this;
        }
        
        public ProductItemBuilder withTapAction(TapAction tapAction) {
            this.builderState.set(ProductItemDescriptor.tapAction, tapAction);
            return this;
        }
    }
}
