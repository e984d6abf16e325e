/*
 * Keeps a breadcrumb's head, tail items, delimiter icon and hidden flag in a PropertyStore and
 * serves them through the Breadcrumb getters. Outside the package, instances come from
 * BreadcrumbBuilder: it opens a PropertyValues on the model's store, its with-methods write into
 * that set, and build applies the isHidden default before calling finish. Data-binding callbacks
 * go through an ObservableBinding fed by the store's change observable. Equality, hash code and
 * the release, cancel and detach calls are all delegated to the store.
 */
package app.productlist;

import androidx.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;
import app.text2.TextItem;
import app.ui.icon.Icon;

import java.util.List;
import java.util.Map;

public class BreadcrumbModel implements Breadcrumb {
    /**
     * Single backing store for every property; getters, observe, equality and lifecycle calls all
     * read it.
     */
    private final PropertyStore state;
    /**
     * Adapts the store's ChangeEvent observable to the androidx Observable callback API used by
     * data binding.
     */
    private ObservableBinding binding;
    
    BreadcrumbModel() {
        this.state = new PropertyStore();
        // state must already be assigned here, because observable() reads it to build the binding.
        this.binding = new ObservableBinding(this, observable());
    }
    
    public static BreadcrumbBuilder newBuilder() {
        return new BreadcrumbBuilder();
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
    
    @Override
    public TextItem getHead() {
        return getProperty(BreadcrumbDescriptor.head);
    }
    
    @Override
    public List<TextItem> getTailItems() {
        return getProperty(BreadcrumbDescriptor.tailItems);
    }
    
    @Override
    public Icon getDelimiterImage() {
        return getProperty(BreadcrumbDescriptor.delimiterImage);
    }
    
    /**
     * Synchronized on the model, as createState is, so cancel and the opening of a new value set
     * never run at the same time on one model.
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
        if (!(o instanceof BreadcrumbModel)) {
            return false;
        }
        final BreadcrumbModel that = (BreadcrumbModel) o;
        // Equality depends only on the two stores, so it follows PropertyStore.equals rather than
        // object identity.
        return state.equals(that.state);
    }
    
    // isHidden defaults to false when the builder did not set it.
    public void applyDefaults(PropertyValues store) {
        // BreadcrumbBuilder offers no isHidden setter, so when a model comes from the builder this
        // method is what supplies the flag.
        if (store.get(BreadcrumbDescriptor.isHidden) == null) {
            // The default is wrapped as the map entry value=false and read back through
            // BooleanAttributeReader, so the stored Boolean is the reader's result for
            // Boolean.class, not a literal.
            final Map data = MapBuilder.create()
                .put("value", false)
                .build();
            final BooleanAttributeReader planAttributeReader = new BooleanAttributeReader();
            store.set(BreadcrumbDescriptor.isHidden, planAttributeReader.readValue(Boolean.class, data));
        }
    }
    
    @Override
    public int hashCode() {
        // Hashes the store only, consistent with equals.
        return state.hashCode();
    }
    
    @Override
    public Boolean isHidden() {
        return getProperty(BreadcrumbDescriptor.isHidden);
    }
    
    public <T> T getProperty(PropertyKey<T> key) {
        return state.get(key);
    }
    
    public SCRATCHObservable<ChangeEvent> observable() {
        return state.observable();
    }
    
    /**
     * Each call opens a new PropertyValues on this model's store; the builder takes one in its
     * constructor and writes every with-value into it.
     */
    public synchronized PropertyValues createState() {
        return state.newValues();
    }
    
    /**
     * Pairs one new model with one value set; with-methods return the builder for chaining, and
     * build returns that same model instance on every call.
     */
    public static class BreadcrumbBuilder {
        private final BreadcrumbModel model;
        private final PropertyValues builderState;
        
        BreadcrumbBuilder() {
            this.model = new BreadcrumbModel();
            this.builderState = model.createState();
        }
        
        public BreadcrumbModel build() {
            // Defaults are written before finish so they land in the same value set as the
            // with-method values before finish is called on it.
            this.model.applyDefaults(this.builderState);
            this.builderState.finish();
            return this.model;
        }
        
        public BreadcrumbBuilder withDelimiterImage(Icon delimiterImage) {
            this.builderState.set(BreadcrumbDescriptor.delimiterImage, delimiterImage);
            return this;
        }
        
        public BreadcrumbBuilder withHead(TextItem head) {
            this.builderState.set(BreadcrumbDescriptor.head, head);
            return this;
        }
        
        public BreadcrumbBuilder withTailItems(List<TextItem> tailItems) {
            this.builderState.set(BreadcrumbDescriptor.tailItems, tailItems);
            return this;
        }
    }
}
