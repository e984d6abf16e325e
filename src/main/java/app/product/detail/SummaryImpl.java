package app.product.detail;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

/**
 * @see Summary
 */
public class SummaryImpl implements Summary
{

    //****************************************************************
    // <editor-fold desc="instance members">
    //****************************************************************

    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding;

    SummaryImpl()
    {
        // Bound before any value is set. The constructor does not call initDefaults, so isHidden
        // stays null until initDefaults or setIsHidden runs.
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
     * Retrieves the summary's title
     *
     * @return The title.
     */
    @Override
    public TextItem getTitle()
    {
        return getProperty(ProductSummaryProperties.title);
    }

    /**
     * Retrieves the summary's subtitle
     *
     * @return The subtitle.
     */
    @Override
    public TextItem getSubtitle()
    {
        // The subtitle is stored under the priceLine1 key.
        return getProperty(ProductSummaryProperties.priceLine1);
    }

    /**
     * Retrieves the summary's description
     *
     * @return The description.
     */
    @Override
    public TextItem getDescription()
    {
        // The description is stored under the priceLine2 key.
        return getProperty(ProductSummaryProperties.priceLine2);
    }

    /**
     * Retrieves the summary visibility state
     *
     * @return The visibility state.
     */
    @Override
    public Boolean isHidden()
    {
        // Stored under the hidden key; null until initDefaults or setIsHidden runs.
        return getProperty(ProductSummaryProperties.hidden);
    }

    /**
     * Modifies the summary's title
     *
     * @param title
     */
    public void setTitle(TextItem title)
    {
        setProperty(ProductSummaryProperties.title, title);
    }

    /**
     * Modifies the summary's subtitle
     *
     * @param priceLine1
     */
    public void setSubtitle(TextItem priceLine1)
    {
        // Writes the priceLine1 key that getSubtitle reads.
        setProperty(ProductSummaryProperties.priceLine1, priceLine1);
    }

    /**
     * Modifies the summary's description
     *
     * @param priceLine2
     */
    public void setDescription(TextItem priceLine2)
    {
        // Writes the priceLine2 key that getDescription reads.
        setProperty(ProductSummaryProperties.priceLine2, priceLine2);
    }

    /**
     * Modifies the summary visibility state
     *
     * @param isHidden
     */
    public void setIsHidden(Boolean isHidden)
    {
        setProperty(ProductSummaryProperties.hidden, isHidden);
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
        // Any SummaryImpl subclass with equal store contents is equal.
        if (!(object instanceof SummaryImpl))
        {
            return false;
        }

        SummaryImpl other = (SummaryImpl)object;
        return store.equals(other.store);
    }

    /**
     * Calls the method <code>applyDefaults</code> and then applies the changes resulting from the method execution.
     * Finally the initialized object is returned.
     *
     * @return The initialized object
     */
    public SummaryImpl initDefaults()
    {
        // Defaults are staged in an editor and committed together.
        PropertyValues values = openEditor();
        applyDefaults(values);
        // Nothing reaches the store until apply.
        values.apply();
        // Returns this, so creating the object and applying defaults can be chained.
        return this;
    }

    @Override
    public int hashCode()
    {
        return store.hashCode();
    }

    public void applyDefaults(PropertyValues editor)
    {
        // Fills the hidden key only when nothing was staged for it, so a value staged earlier
        // wins.
        if (editor.find(ProductSummaryProperties.hidden) == null)
        {
            Map<String, Object> metadata = MapBuilder.<String, Object>builder().put("value", false).build();
            // Reads the false from the metadata map, so the default is Boolean false.
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, metadata);
            editor.put(ProductSummaryProperties.hidden, value);
        }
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
     * Sets the property value for the specified <i>key</i>
     *
     * @param key the key to set
     * @param value the value to set
     */
    public <T> void setProperty(PropertyKey<T> key, T value)
    {
        store.set(key, value);
    }

    /**
     * Cancels the property store.
     */
    @Override
    public synchronized void cancel()
    {
        // Synchronized, as is openEditor.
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
        // Each call begins a new edit. Its changes stay pending until applied.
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
}
