package app.ui3;

import androidx.databinding.Observable;
import app.action.TapAction;
import app.binding.ObservableBinding;
import app.property.ChangeEvent;
import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.ImageResource;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * A checkable model item
 */
public class CheckableItemImpl implements CheckableItem {

    /**
     * Values are kept in a PropertyStore; equals and hashCode go by it alone.
     */
    private final PropertyStore properties;

    private ObservableBinding binding;

    CheckableItemImpl() {
        this.properties = new PropertyStore();
        // Must follow the properties assignment, because getObservable() reads that field.
        this.binding = new ObservableBinding(this, getObservable());
    }

    /**
     * The key's type parameter ties the value to the key's declared type at compile time.
     */
    public <T> void setProperty(final PropertyKey<T> name, final T value) {
        properties.set(name, value);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.subscribe(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        binding.unsubscribe(callback);
    }

    @Override
    public final void release() {
        properties.release();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> name) {
        return properties.observe(name);
    }

    @Override
    synchronized public void cancel() {
        properties.cancel();
    }

    @Override
    public final void detach() {
        properties.detach();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) return true;
        // A CheckableCheckBox with the same values compares equal to a plain CheckableItemImpl,
        // because this uses instanceof.
        if (!(that instanceof CheckableItemImpl)) return false;
        CheckableItemImpl otherCheckableItem = (CheckableItemImpl) that;
        return this.properties.equals(otherCheckableItem.properties);
    }

    @Override
    public int hashCode() {
        return this.properties.hashCode();
    }

    /**
     * Gets the value associated with the specified name.
     *
     * @param name property name
     * @param <T>  value type
     * @return the property value
     */
    public <T> T getProperty(PropertyKey<T> name) {
        return properties.get(name);
    }

    /**
     * Gets the observable of CheckableItem.
     *
     * @return the observable
     */
    public SCRATCHObservable<ChangeEvent> getObservable() {
        return properties.getObservable();
    }

    /**
     * Sets the value associated with the {@link CheckableItemProperties#IMAGE_RESOURCE} property.
     *
     * @param value the imageResource property value to set
     */
    public void setImageResource(final ImageResource value) {
        // CheckableCheckBox uses this to show its check-mark icon.
        setProperty(CheckableItemProperties.IMAGE_RESOURCE, value);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#BACKGROUND_IMAGE_RESOURCE} property.
     *
     * @return the backgroundImageResource property value
     */
    @Override
    public ImageResource getBackgroundImageResource() {
        // This class has no typed setter for this key; it can only be written through setProperty.
        return getProperty(CheckableItemProperties.BACKGROUND_IMAGE_RESOURCE);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#IS_ENABLED} property.
     *
     * @return the enabled property value
     */
    @Override
    public Boolean isEnabled() {
        // This class has no typed setter for this key; it can only be written through setProperty.
        return getProperty(CheckableItemProperties.IS_ENABLED);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#IS_HIDDEN} property.
     *
     * @return the isHidden property value
     */
    @Override
    public Boolean isHidden() {
        // This class has no typed setter for this key; it can only be written through setProperty.
        return getProperty(CheckableItemProperties.IS_HIDDEN);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#IS_SELECTED} property.
     *
     * @return the selected property value
     */
    @Override
    public Boolean isSelected() {
        // This class has no typed setter for this key; it can only be written through setProperty.
        return getProperty(CheckableItemProperties.IS_SELECTED);
    }

    /**
     * Sets the value associated with the {@link CheckableItemProperties#IS_CHECKED} property.
     *
     * @param value the isChecked property value to set
     */
    public void setIsChecked(final Boolean value) {
        // CheckableCheckBox overrides this to refresh its icon. Calls on a checkbox instance reach
        // the override.
        setProperty(CheckableItemProperties.IS_CHECKED, value);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#IMAGE_RESOURCE} property.
     *
     * @return the imageResource property value
     */
    @Override
    public ImageResource getImageResource() {
        return getProperty(CheckableItemProperties.IMAGE_RESOURCE);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#TAP} property.
     *
     * @return the tap property value
     */
    @Override
    public TapAction getTap() {
        return getProperty(CheckableItemProperties.TAP);
    }

    /**
     * Sets the value associated with the {@link CheckableItemProperties#TAP} property.
     *
     * @param value the tap property value to set
     */
    public void setTap(final TapAction value) {
        setProperty(CheckableItemProperties.TAP, value);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#TITLE} property.
     *
     * @return the title property value
     */
    @Override
    public String getTitle() {
        return getProperty(CheckableItemProperties.TITLE);
    }

    /**
     * Sets the value associated with the {@link CheckableItemProperties#TITLE} property.
     *
     * @param value the title property value to set
     */
    public void setTitle(final String value) {
        setProperty(CheckableItemProperties.TITLE, value);
    }

    /**
     * Gets the value associated with the {@link CheckableItemProperties#IS_CHECKED} property.
     *
     * @return the isChecked property value
     */
    @Override
    public Boolean isChecked() {
        return getProperty(CheckableItemProperties.IS_CHECKED);
    }
}
