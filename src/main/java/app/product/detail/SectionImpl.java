package app.product.detail;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.List;
import java.util.Map;

/**
 * No setters. Values are staged through Builder or through an editor opened with openEditor.
 */
public class SectionImpl implements Section
{

    //****************************************************************
    // <editor-fold desc="Static class members">
    //****************************************************************

    public static Builder newBuilder()
    {
        // Entry point for outside code, since the constructor is package-private.
        return new Builder();
    }

    // </editor-fold>

    //****************************************************************
    // <editor-fold desc="instance members">
    //****************************************************************

    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding;

    SectionImpl()
    {
        // Bound in the constructor, before Builder opens its editor and applies.
        binding = new ObservableBinding(this, observeChanges());
    }

    /**
     * Observe the changes on the object, useful for binding only when notified of a change.
     *
     * @return An observable that notify when the object changes
     */
    public SCRATCHObservable<ChangeEvent> observeChanges()
    {
        return store.changes();
    }

    /**
     * Retrieves the section header object
     *
     * @return The value of the <i>header</i> property.
     */
    @Override
    public Header getHeader()
    {
        return getProperty(SectionProperties.header);
    }

    /**
     * Retrieves the section items
     *
     * @return The value of the <i>items</i> property.
     */
    @Override
    public List<ProductRowViewModel> getItems()
    {
        return getProperty(SectionProperties.items);
    }

    /**
     * Retrieves the section disclaimers objects
     *
     * @return The value of the <i>disclaimers</i> property.
     */
    @Override
    public Disclaimers getDisclaimers()
    {
        return getProperty(SectionProperties.disclaimers);
    }

    /**
     * Retrieves the section visibility state
     *
     * @return The value of the <i>isHidden</i> property.
     */
    @Override
    public Boolean isHidden()
    {
        // False after build unless a value was staged through an editor.
        return getProperty(SectionProperties.isHidden);
    }

    @Override
    public final void dispose()
    {
        store.dispose();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
    {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback)
    {
        binding.unsubscribe(callback);
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        // Any SectionImpl subclass with equal store contents is equal.
        if (!(object instanceof SectionImpl))
        {
            return false;
        }

        SectionImpl other = (SectionImpl)object;
        return store.equals(other.store);
    }

    /**
     * Sets the default values on the given editor where none were set.
     *
     * @param editor the property store values editor
     */
    public void applyDefaults(PropertyValues editor)
    {
        // build calls this before apply. It fills isHidden only when nothing was staged for it.
        if (editor.find(SectionProperties.isHidden) == null)
        {
            Map<String, Object> metadata = MapBuilder.<String, Object>builder().put("value", false).build();
            // Reads the false from the metadata map, so the default is Boolean false.
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, metadata);
            editor.put(SectionProperties.isHidden, value);
        }
    }

    @Override
    public int hashCode()
    {
        return store.hashCode();
    }

    /**
     * Retrieves the property value of the specified <i>key</i>.
     *
     * @param key the key
     * @return The property value or <code>null</code> if none was set.
     */
    public <T> T getProperty(PropertyKey<T> key)
    {
        return store.get(key);
    }

    /**
     * Cancels the property store.
     */
    @Override
    public synchronized void cancel()
    {
        store.cancel();
    }

    /**
     * Detaches the property store.
     */
    @Override
    public final void detach()
    {
        store.detach();
    }

    /**
     * Opens an editor on the property store.
     *
     * @return A {@link PropertyValues} to edit the property store values
     */
    public synchronized PropertyValues openEditor()
    {
        return store.beginEdit();
    }

    /**
     * Observes a specific property key.
     *
     * @param key the key to observe
     * @return An observable on the property key.
     */
    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> key)
    {
        return store.observe(key);
    }

    // </editor-fold>

    //****************************************************************
    // <editor-fold desc="Builder pattern">
    //****************************************************************

    public static class Builder
    {
        /**
         * Field order matters: the instance must exist before the next line opens its editor.
         */
        private final SectionImpl instance = new SectionImpl();
        private final PropertyValues editor = instance.openEditor();

        Builder()
        {
        }

        public Builder withDisclaimers(Disclaimers disclaimers)
        {
            // Only staged; the getters return nothing new until build applies.
            editor.put(SectionProperties.disclaimers, disclaimers);

            return this;
        }

        public Builder withHeader(Header header)
        {
            editor.put(SectionProperties.header, header);

            return this;
        }

        public Builder withItems(List<ProductRowViewModel> items)
        {
            editor.put(SectionProperties.items, items);

            return this;
        }

        public SectionImpl build()
        {
            // Defaults go in first, so a single apply commits the staged values and isHidden
            // together.
            instance.applyDefaults(editor);
            editor.apply();
            // Each Builder wraps one instance, so every call to build returns the same object.
            return instance;
        }
    }

    // </editor-fold>
}
