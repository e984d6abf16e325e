/*
 * Keeps page content, a breadcrumb, a list of product sections and a hidden flag, in a
 * PropertyStore behind the ProductContent getters. ProductContentBuilder opens a PropertyValues on
 * the model's store, writes breadcrumb and sections into it, and build applies the isHidden
 * default before calling finish. Unlike the other models here, this one also has setters that
 * write straight into the live store after build, for isHidden, productSections or any key through
 * setProperty. Data-binding callbacks go through an ObservableBinding fed by the store's change
 * observable, and equality and hashing depend only on the store.
 */
package app.productlist;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

public class ProductContentModel implements ProductContent {
    /**
     * Single backing store; both the builder's value set and the post-build setters end up writing
     * here.
     */
    private final PropertyStore state;
    private ObservableBinding binding;
    
    ProductContentModel() {
        this.state = new PropertyStore();
        // state must be assigned before this line, since observable() reads it.
        this.binding = new ObservableBinding(this, observable());
    }
    
    public static ProductContentBuilder newBuilder() {
        return new ProductContentBuilder();
    }
    
    /**
     * Writes to the live store rather than to a builder value set, so it can change a model after
     * build.
     */
    public <T> void setProperty(PropertyKey<T> key, T value) {
        state.set(key, value);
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
    public Breadcrumb getBreadcrumb() {
        return getProperty(ProductContentDescriptor.breadcrumb);
    }
    
    /**
     * Synchronized on the model, as cancel is, so opening a value set and cancelling never overlap
     * on one model.
     */
    public synchronized PropertyValues createState() {
        return state.newValues();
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
    public List<ProductListContent> getProductSections() {
        return getProperty(ProductContentDescriptor.productSections);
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
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductContentModel)) {
            return false;
        }
        final ProductContentModel that = (ProductContentModel) o;
        // Equal when the two stores are equal, so a setter call after build can change equality
        // and hash code.
        return state.equals(that.state);
    }
    
    // isHidden defaults to false when the builder did not set it.
    public void applyDefaults(PropertyValues store) {
        // ProductContentBuilder has no isHidden setter, so on a builder-made model this branch is
        // what supplies the flag.
        if (store.get(ProductContentDescriptor.isHidden) == null) {
            // The false default goes through BooleanAttributeReader as the map entry value=false,
            // so the stored Boolean is the reader's result for Boolean.class.
            final Map data = MapBuilder.create()
                .put("value", false)
                .build();
            final BooleanAttributeReader planAttributeReader = new BooleanAttributeReader();
            store.set(ProductContentDescriptor.isHidden, planAttributeReader.readValue(Boolean.class, data));
        }
    }
    
    @Override
    public Boolean isHidden() {
        return getProperty(ProductContentDescriptor.isHidden);
    }
    
    /**
     * Lets a built model be shown or hidden later, overwriting the default that build put in.
     */
    public void setIsHidden(Boolean value) {
        setProperty(ProductContentDescriptor.isHidden, value);
    }
    
    /**
     * Replaces the whole sections list in the store; the list passed in is stored as given.
     */
    public void setProductSections(List<ProductListContent> value) {
        setProperty(ProductContentDescriptor.productSections, value);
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
    
    /**
     * Pairs one new model with one value set; build returns the same model on every call, and
     * breadcrumb can only be set here, as the model has no breadcrumb setter.
     */
    public static class ProductContentBuilder {
        private final ProductContentModel model;
        private final PropertyValues builderState;
        
        ProductContentBuilder() {
            this.model = new ProductContentModel();
            this.builderState = model.createState();
        }
        
        public ProductContentBuilder withBreadcrumb(Breadcrumb breadcrumb) {
            this.builderState.set(ProductContentDescriptor.breadcrumb, breadcrumb);
            return this;
        }
        
        public ProductContentModel build() {
            // Defaults go in before finish so they join the same value set as the with-method
            // values.
            this.model.applyDefaults(this.builderState);
            this.builderState.finish();
            return this.model;
        }
        
        public ProductContentBuilder withProductSections(List<ProductListContent> productSections) {
            this.builderState.set(ProductContentDescriptor.productSections, productSections);
            return this;
        }
    }
}
