package app.product.detail;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.text2.TextItem;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

/**
 * @see Header
 */
public abstract class HeaderBase implements Header
{
    /**
     * Single source of every value. equals and hashCode compare only this store.
     */
    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding;

    HeaderBase()
    {
        // Bound to the store's change stream before DefaultHeader calls initDefaults.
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
     * Retrieves the header title
     *
     * @return The value of the <i>title</i> property.
     */
    @Override
    public TextItem getTitle()
    {
        return getProperty(HeaderProperties.title);
    }

    /**
     * Retrieves the header button
     *
     * @return The value of the <i>button</i> property.
     */
    @Override
    public ButtonModel getButton()
    {
        return getProperty(HeaderProperties.button);
    }

    /**
     * Retrieves header visibility
     *
     * @return The value of the <i>isHidden</i> property.
     */
    @Override
    public Boolean isHidden()
    {
        // False after initDefaults unless a value was already staged. Changes only through an
        // editor or setProperty with HeaderProperties.isHidden.
        return getProperty(HeaderProperties.isHidden);
    }

    /**
     * Modifies the header title
     *
     * @param title
     */
    public void setTitle(TextItem title)
    {
        setProperty(HeaderProperties.title, title);
    }

    /**
     * Modifies the header button
     *
     * @param button
     */
    public void setButton(ButtonModel button)
    {
        setProperty(HeaderProperties.button, button);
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
        // Any HeaderBase subclass can match; only the store contents decide.
        if (!(object instanceof HeaderBase))
        {
            return false;
        }

        HeaderBase other = (HeaderBase)object;
        return store.equals(other.store);
    }

    /**
     * Calls the method <code>applyDefaults</code> and then applies the changes resulting from the method execution.
     * Finally the initialized object is returned.
     *
     * @return The initialized object
     */
    public HeaderBase initDefaults()
    {
        // Defaults are staged in an editor and committed together.
        PropertyValues values = openEditor();
        applyDefaults(values);
        // Nothing reaches the store until apply. Without this call, isHidden stays unset.
        values.apply();
        return this;
    }

    @Override
    public int hashCode()
    {
        return store.hashCode();
    }

    public void applyDefaults(PropertyValues editor)
    {
        // Fills isHidden only when the editor holds no value for it, so a value staged earlier
        // wins.
        if (editor.find(HeaderProperties.isHidden) == null)
        {
            Map<String, Object> metadata = MapBuilder.<String, Object>builder().put("value", false).build();
            // Reads the false from the metadata map, so the default is Boolean false.
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, metadata);
            editor.put(HeaderProperties.isHidden, value);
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

}
