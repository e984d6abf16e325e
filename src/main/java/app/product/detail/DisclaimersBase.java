package app.product.detail;

import app.attribute.BooleanAttributeReader;
import app.binding.ObservableBinding;
import app.button.ButtonModel;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import util.MapBuilder;

import java.util.Map;

/**
 * @see Disclaimers
 */
public abstract class DisclaimersBase implements Disclaimers
{
    /**
     * Single source of every value. equals and hashCode compare only this store.
     */
    private final PropertyStore store = new PropertyStore();

    private ObservableBinding binding;

    DisclaimersBase()
    {
        // Bound to the store's change stream before DefaultDisclaimers calls initDefaults.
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
     * Retrieves the button to display product installation guidelines
     *
     * @return The value of the <i>installationGuidelines</i> property.
     */
    @Override
    public ButtonModel getInstallationGuidelines()
    {
        return getProperty(DisclaimersProperties.installationGuidelines);
    }

    /**
     * Retrieves the button to display the disclaimer info
     *
     * @return The value of the <i>disclaimer</i> property.
     */
    @Override
    public ButtonModel getDisclaimer()
    {
        return getProperty(DisclaimersProperties.disclaimer);
    }

    /**
     * Retrieves the disclaimer visibility state
     *
     * @return The value of the <i>isHidden</i> property.
     */
    @Override
    public Boolean isHidden()
    {
        // False after initDefaults unless a value was already staged. Null if neither initDefaults
        // nor setIsHidden has run.
        return getProperty(DisclaimersProperties.isHidden);
    }

    /**
     * Modifies the installation guidelines button
     *
     * @param installationGuidelines
     */
    public void setInstallationGuidelines(ButtonModel installationGuidelines)
    {
        setProperty(DisclaimersProperties.installationGuidelines, installationGuidelines);
    }

    /**
     * Modifies the disclaimer button
     *
     * @param disclaimer
     */
    public void setDisclaimer(ButtonModel disclaimer)
    {
        setProperty(DisclaimersProperties.disclaimer, disclaimer);
    }

    /**
     * Modifies the disclaimer visibility state
     *
     * @param isHidden
     */
    public void setIsHidden(Boolean isHidden)
    {
        setProperty(DisclaimersProperties.isHidden, isHidden);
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
        // Any DisclaimersBase subclass can match; only the store contents decide.
        if (!(object instanceof DisclaimersBase))
        {
            return false;
        }

        DisclaimersBase other = (DisclaimersBase)object;
        return store.equals(other.store);
    }

    /**
     * Calls the method <code>applyDefaults</code> and then applies the changes resulting from the method execution.
     * Finally the initialized object is returned.
     *
     * @return The initialized object
     */
    public DisclaimersBase initDefaults()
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
        if (editor.find(DisclaimersProperties.isHidden) == null)
        {
            Map<String, Object> metadata = MapBuilder.<String, Object>builder().put("value", false).build();
            // Reads the false from the metadata map, so the default is Boolean false.
            Boolean value = new BooleanAttributeReader().readValue(Boolean.class, metadata);
            editor.put(DisclaimersProperties.isHidden, value);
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
        // Each call begins a new edit on the store. Its changes stay pending until the returned
        // values are applied.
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
